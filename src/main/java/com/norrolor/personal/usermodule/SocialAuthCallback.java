/*
 * LoginClickListener passes this Weibo login listener to WeiboLogin.login. On cancel or error it
 * dismisses the progress dialog that the Weibo button showed before login started.
 */
package com.norrolor.personal.usermodule;

class SocialAuthCallback implements com.umeng.auth.WeiboLogin.LoginListener {
    final LoginFragment fragment;

    SocialAuthCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        if (fragment.progressDialog.isShowing()) fragment.progressDialog.dismiss();
    }

    @Override
    public void onError(com.sina.weibo.sdk.exception.WeiboException wbConnectErrorMessage) {
        if (fragment.progressDialog.isShowing()) fragment.progressDialog.dismiss();
    }
}
