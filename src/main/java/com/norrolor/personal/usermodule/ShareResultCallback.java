package com.norrolor.personal.usermodule;

/**
 * Both outcomes, error or not, only dismiss the progress dialog, and only if it is showing.
 */
class ShareResultCallback implements com.umeng.c.a_2.a_3 {
    final ProfileFragment outer;

    ShareResultCallback(ProfileFragment outer) {


        this.outer = outer;
    }

    @Override
    public void a(com.sina.weibo.sdk.b.c_2 wbConnectErrorMessage) {
        if(outer.progressDialog.isShowing()){
            outer.progressDialog.dismiss();
        }

    }

    @Override
    public void a() {
        if(outer.progressDialog.isShowing()){
            outer.progressDialog.dismiss();
        }

    }
}
