package com.norrolor.personal.usermodule;

/**
 * Weibo auth callbacks. Both paths only close the dialog opened in LoginClickListener.
 */
class SocialAuthCallback implements com.umeng.c.a_2.a_3 {
    final LoginFragment fragment;

    SocialAuthCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // The isShowing check makes a second dismiss a no-op.
        if (fragment.progressDialog.isShowing()) fragment.progressDialog.dismiss();
    }

    @Override
    public void a(com.sina.weibo.sdk.b.c_2 wbConnectErrorMessage) {
        if (fragment.progressDialog.isShowing()) fragment.progressDialog.dismiss();
    }
}
