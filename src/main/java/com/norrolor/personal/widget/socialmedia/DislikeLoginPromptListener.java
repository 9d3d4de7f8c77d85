/*
 * Used for dislike clicks when no user access token is stored; it opens the registration and login
 * dialog instead of recording anything on the post.
 */
package com.norrolor.personal.widget.socialmedia;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.norrolor.personal.usermodule.RegistrationLoginDialog;

class DislikeLoginPromptListener implements View.OnClickListener {
  final PostActionBar bar;

  DislikeLoginPromptListener( PostActionBar bar) {
    this.bar = bar;
  }

  @Override
  public void onClick(View view) {

    RegistrationLoginDialog loginDialog = RegistrationLoginDialog.newInstance();
    // The bar's context is cast to FragmentActivity to get its support fragment manager, so the
    // bar must be hosted in such an activity.
    loginDialog.show(((FragmentActivity) bar.getContext()).getSupportFragmentManager(), "dialog");

  }
}
