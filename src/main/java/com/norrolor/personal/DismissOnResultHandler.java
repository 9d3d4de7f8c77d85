package com.norrolor.personal;

import android.app.ProgressDialog;

import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;

/**
 * Password reset reply: closes the progress dialog, and shows the server error if there is one.
 */
class DismissOnResultHandler implements ResponseListener<String> {
    final LoginFragment fragment;
    final ProgressDialog dialog;

    DismissOnResultHandler(LoginFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Exception e, String result) {
    }

    @Override
    public void onFailure(Exception e, String result) {
        dialog.dismiss();
        ErrorHandler.handleError(fragment.getActivity(), e);
    }
}
