package com.norrolor.personal;

import android.app.ProgressDialog;

import com.norrolor.android.ErrorHandler;

/**
 * Email and password login: closes the request's progress dialog, shows a server error, and
 * otherwise completes the login like LoginCallback.
 */
class LoginResultHandler extends LoginCallback {
    final ProgressDialog dialog;

    LoginResultHandler(LoginFragment fragment, ProgressDialog dialog) {
        super(fragment);
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception e, String result) {
        dialog.dismiss();
        ErrorHandler.handleError(fragment.getActivity(), e);
        super.onFailure(e, result);
    }
}
