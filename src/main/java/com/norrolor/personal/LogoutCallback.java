package com.norrolor.personal;

import org.json.JSONException;
import org.json.JSONObject;

import a.a.a.c_2;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.event.login.LoginStateEvent;
import com.norrolor.personal.event.session.TokenUpdatedEvent;

class LogoutCallback implements ResponseListener<String> {
    final ProfileFragment fragment;

    LogoutCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Exception e, String result) {
        if (e == null) {
            JSONObject json = null;
            try {
                json = new JSONObject(result);
                String resultString = json.getString("Result");
                TokenPrefs.setAccessToken(fragment.getActivity(), resultString);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            c_2.a().e(new TokenUpdatedEvent());
        }
        c_2.a().f(new LoginStateEvent());
    }

    @Override
    public void onCacheResult(Exception e, String s) {
    }
}
