package com.norrolor;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Swaps which of two views is shown, optionally using the platform fade_in and fade_out
 * animations.
 */
public class ViewCrossfader {

    public static void crossfade(View viewShow, View viewHide, boolean showView, boolean animated) {
        // Only viewShow's state is read: INVISIBLE counts as hidden, and viewHide's visibility is
        // never checked.
        boolean currentlyVisible = viewShow.getVisibility() == View.VISIBLE;
        // Does nothing, not even clearing animations, when viewShow already matches showView.
        if (currentlyVisible != showView) {
            Context context = viewShow.getContext();
            if (showView) {
                // fade out the other view
                if (animated) viewHide.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                else viewHide.clearAnimation();

                // fade in this view
                if (animated) viewShow.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                else viewShow.clearAnimation();

                viewHide.setVisibility(View.GONE);
                viewShow.setVisibility(View.VISIBLE);
            } else {
                // fade in the other view
                if (animated) viewHide.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                else viewHide.clearAnimation();

                // fade out this view
                if (animated) viewShow.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                else viewShow.clearAnimation();

                viewHide.setVisibility(View.VISIBLE);
                viewShow.setVisibility(View.GONE);
            }
        }
    }

}
