/*
 * Single click listener for every control in RegistrationLoginDialog; it picks the action by
 * comparing the clicked view with the dialog's fields. The background layout closes the dialog,
 * and the login and register buttons open UserActivity with a request extra. The Weibo button
 * starts the Weibo login, and the QQ button passes SHARE_MEDIA.QQ to shareApi.
 */
package com.norrolor.personal.usermodule;

import android.content.Intent;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class RegistrationLoginClickListener implements View.OnClickListener {

  final RegistrationLoginDialog owner;

  RegistrationLoginClickListener(RegistrationLoginDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    if (view == this.owner.dialogLayout) {
      this.owner.dismiss();
    } else if (view == this.owner.loginButton) {
      final Intent intent = new Intent(this.owner.getActivity(), UserActivity.class);
      intent.putExtra("login_request", 2); //login
      this.owner.startActivity(intent);
    } else if (view == this.owner.registerButton) {
      final Intent intent = new Intent(this.owner.getActivity(), UserActivity.class);
      intent.putExtra("registration_request", 1); //register
      this.owner.startActivity(intent);
    } else if (view == this.owner.weiboButton) {
      // Shows the progress dialog first; WeiboAuthListener dismisses it on cancel or error.
      this.owner.loginCallback.onStart();
      com.umeng.auth.WeiboLogin.login(this.owner.getActivity(), this.owner, this.owner.weiboAuthListener);
    } else if (view == this.owner.qqButton) {
      this.owner.shareApi.a(SHARE_MEDIA.QQ);
    }
  }
}
