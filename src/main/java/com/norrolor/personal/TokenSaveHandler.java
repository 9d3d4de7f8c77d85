package com.norrolor.personal;

import android.app.ProgressDialog;

import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.usermodule.util.TokenPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logout reply: closes the progress dialog and keeps the app token the server returns in "Result".
 */
class TokenSaveHandler implements ResponseListener<String> {
    final LoginFragment fragment;
    final ProgressDialog dialog;

    TokenSaveHandler(LoginFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Exception e, String result) {
    }

    @Override
    public void onFailure(Exception e, String result) {
        dialog.dismiss();
        if (e == null) {
            try {
                TokenPrefs.setAccessToken(fragment.getActivity(), new JSONObject(result).getString("Result"));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else {
            ErrorHandler.handleError(fragment.getActivity(), e);
        }
    }
}
