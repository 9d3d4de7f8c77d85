/*
 * Turns swipes on the home music player into slide-out calls on HomeActivity. Left and right
 * swipes map to the opposite SlideDirection values, up maps to UP, and down does nothing.
 */
package com.norrolor.personal.home;

import android.view.View;

import com.norrolor.personal.home.view.MusicPlayerView;

/**
 * 首页音乐播放器的 向左 向右滑动 动画
 */
class HomeSwipeListener implements MusicPlayerView.ViewSwipeListener {

    final HomeActivity activity;

    HomeSwipeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeLeft(View view) {
        // A left swipe passes RIGHT, which plays the slide_out_right animation.
        activity.slideOutPanel(HomeActivity.SlideDirection.RIGHT);
    }

    @Override
    public void onSwipeRight(View view) {
        // A right swipe passes LEFT, which plays the slide_out_left animation.
        activity.slideOutPanel(HomeActivity.SlideDirection.LEFT);
    }

    @Override
    public void onSwipeUp(View view) {
        activity.slideOutPanel(HomeActivity.SlideDirection.UP);
    }

    @Override
    public void onSwipeDown(View view) {
    }
}
