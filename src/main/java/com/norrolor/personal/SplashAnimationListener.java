package com.norrolor.personal;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the app name once the splash icon has slid up.
 */
final class SplashAnimationListener implements Animation.AnimationListener {

    private final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.appNameView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
