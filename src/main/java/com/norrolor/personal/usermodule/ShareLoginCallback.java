/*
 * LoginFragment hands this listener to its shareApi. The two-argument method sends an OAuthInfo
 * and its platform code to loginPresenter, whose outcome reaches PhoneLoginCallback. The
 * no-argument method shows the shared progress dialog while the fragment is attached.
 */
package com.norrolor.personal.usermodule;

import com.norrolor.melritix.basemodule.model.OAuthInfo;

import java.util.Map;

class ShareLoginCallback implements com.umeng.b.b_2.a_2 {
    final LoginFragment fragment;

    ShareLoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(OAuthInfo authInfo, int platform) {
        fragment.loginPresenter.onAuthResult(authInfo, platform);
    }

    @Override
    public void a() {
        if (fragment.getActivity() != null && !fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
    }

    @Override
    public void a(Map<String, Object> map) {
    }

}
