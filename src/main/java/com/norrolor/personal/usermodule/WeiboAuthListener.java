/*
 * Weibo login listener for RegistrationLoginDialog. On cancel or error it only dismisses the
 * progress dialog shown by the Weibo button click, and the login dialog itself stays open.
 */
package com.norrolor.personal.usermodule;

import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthListener implements com.umeng.auth.WeiboLogin.LoginListener {

  final RegistrationLoginDialog owner;

  WeiboAuthListener(RegistrationLoginDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel() {
    if (this.owner.progressDialog.isShowing()) {
      this.owner.progressDialog.dismiss();
    }
  }

  @Override
  public void onError(WeiboException e) {
    if (this.owner.progressDialog.isShowing()) {
      this.owner.progressDialog.dismiss();
    }
  }

}
