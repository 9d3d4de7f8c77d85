package com.norrolor.personal;

import com.norrolor.melritix.basemodule.model.OAuthInfo;
import com.norrolor.personal.controller.AppUserApi;
import com.umeng.b.b_2;

import java.util.Map;

/**
 * Receives the QQ sign-in result and logs in to the server with it. The raw map is not used.
 */
class OAuthLoginListener implements b_2.a_2 {
    final LoginFragment fragment;

    OAuthLoginListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.showProgress();
    }

    @Override
    public void a(OAuthInfo info, int type) {
        AppUserApi.loginWithOAuthInfo(fragment.getActivity(), new LoginCallback(fragment), info, type);
    }

    @Override
    public void a(Map<String, Object> data) {
    }
}
