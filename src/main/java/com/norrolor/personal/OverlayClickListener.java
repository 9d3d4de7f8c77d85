/*
 * Handles clicks on the sign-in activity's two labels. labelTwo posts a SignInStateEvent and then
 * hides both labels; labelOne does nothing.
 */
package com.norrolor.personal;

import android.view.View;

import com.norrolor.personal.results.signin.SignInStateEvent;

import de.greenrobot.event.EventBus;

class OverlayClickListener implements View.OnClickListener {
    final UserSignInActivity activity;

    OverlayClickListener(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so only those exact label instances react.
        if (v == activity.labelOne) {

        } else if (v == activity.labelTwo) {
            EventBus.getDefault().post(new SignInStateEvent(true));
            activity.labelOne.setVisibility(View.INVISIBLE);
            activity.labelTwo.setVisibility(View.INVISIBLE);
        }

    }
}
