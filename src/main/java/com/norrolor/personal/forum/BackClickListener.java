/*
 * Forwards each click on its view to the given ForumDetailActivity's onBackPressed, so the view
 * behaves like the back key.
 */
package com.norrolor.personal.forum;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ForumDetailActivity activity;

    BackClickListener(final ForumDetailActivity forumDetailActivity) {
        this.activity = forumDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
