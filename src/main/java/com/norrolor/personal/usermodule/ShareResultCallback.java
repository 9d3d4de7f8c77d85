/*
 * Handles Weibo login errors and cancellation from the profile by dismissing the fragment's
 * progress dialog. The isShowing check turns a dismiss on a hidden dialog into a no-op.
 */
package com.norrolor.personal.usermodule;

class ShareResultCallback implements com.umeng.auth.WeiboLogin.LoginListener {
    final ProfileFragment outer;

    ShareResultCallback(ProfileFragment outer) {


        this.outer = outer;
    }

    @Override
    public void onError(com.sina.weibo.sdk.exception.WeiboException wbConnectErrorMessage) {
        if(outer.progressDialog.isShowing()){
            outer.progressDialog.dismiss();
        }

    }

    @Override
    public void onCancel() {
        if(outer.progressDialog.isShowing()){
            outer.progressDialog.dismiss();
        }

    }
}
