/*
 * Listener that RegistrationLoginDialog hands to shareApi. The no-argument method shows the
 * owner's progress dialog if it is hidden, the map variant does nothing, and the OAuthInfo variant
 * forwards the info and type to the owner's loginPresenter.
 */
package com.norrolor.personal.usermodule;

import com.norrolor.melritix.basemodule.model.OAuthInfo;

import java.util.Map;

class ShareListenerAdapter implements com.umeng.b.b_2.a_2 {

  final RegistrationLoginDialog owner;

  ShareListenerAdapter(RegistrationLoginDialog owner) {
    this.owner = owner;
  }

  @Override
  public void a() {
    if(owner.progressDialog.isShowing() == false){
      owner.progressDialog.show();
    }
  }

  @Override
  public void a(Map<String, Object> info) {}

  @Override
  public void a(OAuthInfo info, int type) {
    this.owner.loginPresenter.onAuthResult(info, type);
  }
}
