package com.norrolor.personal.usermodule;

/**
 * Listener holding the owning RegistrationLoginDialog, which hands it to shareApi in
 * initPresenters.
 */
class ShareAuthListenerAdapter implements com.umeng.b.b_2.b_3 {

  final RegistrationLoginDialog owner;

  ShareAuthListenerAdapter(RegistrationLoginDialog owner) {
    this.owner = owner;
  }

}
