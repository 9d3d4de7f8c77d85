package com.norrolor.personal.usermodule;

import android.view.View;

/**
 * Submits the owning ChangeNameFragment's name field when clicked.
 */
class LoginButtonClickListener implements View.OnClickListener {

  final ChangeNameFragment owner;

  LoginButtonClickListener(ChangeNameFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.nameEditText.clearEditText();
  }

}
