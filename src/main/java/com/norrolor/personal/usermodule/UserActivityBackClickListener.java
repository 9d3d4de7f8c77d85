/*
 * Click listener that sends any click on its view to the owning UserActivity's onBackPressed.
 */
package com.norrolor.personal.usermodule;

import android.view.View;

class UserActivityBackClickListener implements View.OnClickListener {

  final UserActivity owner;

  UserActivityBackClickListener(UserActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    this.owner.onBackPressed();
  }
}
