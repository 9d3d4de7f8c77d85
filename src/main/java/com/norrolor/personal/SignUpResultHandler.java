package com.norrolor.personal;

import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.personal.controller.AppUserApi;

/**
 * Registration reply: on success the new account is signed in with the same email and password,
 * and LoginCallback2 finishes the screen.
 */
class SignUpResultHandler implements ResponseListener<String> {
    final UserSignUpFragment fragment;
    final String email;

    SignUpResultHandler(UserSignUpFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onSuccess(Exception e, String result) {
    }

    @Override
    public void onFailure(Exception e, String result) {
        if (fragment.getActivity() == null) return;
        fragment.progressDialog.dismiss();
        if (e == null) {
            AppUserApi.login(fragment.getActivity(), new LoginCallback2(fragment), email, UserSignUpFragment.password);
        } else {
            ErrorHandler.handleError(fragment.getActivity(), e);
        }
    }
}
