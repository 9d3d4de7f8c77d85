/*
 * Forwards a click on the view it is attached to into the sign-in activity's back-press handling.
 */
package com.norrolor.personal;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final UserSignInActivity activity;

    BackClickListener2(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
