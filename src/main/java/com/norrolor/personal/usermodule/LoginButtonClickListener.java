package com.norrolor.personal.usermodule;

import android.view.View;

/**
 * Clears the owning ChangeNameFragment's name field when its close icon is clicked.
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
