package com.norrolor.personal.usermodule;

import com.sina.weibo.sdk.b.c_2;

/**
 * Both callbacks only close the progress dialog that the Weibo button opened.
 */
class WeiboAuthListener implements com.umeng.c.a_2.a_3 {

  final RegistrationLoginDialog owner;

  WeiboAuthListener(RegistrationLoginDialog owner) {
    this.owner = owner;
  }

  @Override
  public void a() {
    if (this.owner.progressDialog.isShowing()) {
      this.owner.progressDialog.dismiss();
    }
  }

  @Override
  public void a(c_2 e) {
    if (this.owner.progressDialog.isShowing()) {
      this.owner.progressDialog.dismiss();
    }
  }

}
