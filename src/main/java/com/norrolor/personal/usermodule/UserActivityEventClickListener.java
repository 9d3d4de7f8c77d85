/*
 * Posts a UserSettings event on the default EventBus, but only when the clicked view is the owning
 * UserActivity's subTitleView. The change fragments treat that event as their submit signal.
 */
package com.norrolor.personal.usermodule;

import android.view.View;

import com.norrolor.personal.usermodule.model.UserSettings;

import de.greenrobot.event.EventBus;

class UserActivityEventClickListener implements View.OnClickListener {

  final UserActivity owner;

  UserActivityEventClickListener(UserActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    if (this.owner.subTitleView == view) {
      EventBus.getDefault().post(new UserSettings());
    }
  }
}
