/*
 * Handles the logout response for ProfileFragment. On the onFailure path with no exception, the
 * body is parsed as JSON, its "Result" string becomes the new access token and a TokenUpdatedEvent
 * follows. A sticky LoginStateEvent is posted in every case, so subscribers that register later
 * still receive it.
 */
package com.norrolor.personal;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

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
    public void onFailure(Exception e, String result) {
        if (e == null) {
            JSONObject json = null;
            try {
                json = new JSONObject(result);
                String resultString = json.getString("Result");
                TokenPrefs.setAccessToken(fragment.getActivity(), resultString);
            } catch (JSONException e1) {
                // If the body is not JSON or has no "Result", the old token stays, but
                // TokenUpdatedEvent is still posted.
                e1.printStackTrace();
            }
            EventBus.getDefault().post(new TokenUpdatedEvent());
        }
        EventBus.getDefault().postSticky(new LoginStateEvent());
    }

    @Override
    public void onSuccess(Exception e, String s) {
    }
}
