package com.norrolor.exoplayer.playerhelper;

import android.view.SurfaceHolder;

/**
 * Hands the surface to the player while it exists and takes it back when it is destroyed.
 */
class SurfaceCallbackHandler implements SurfaceHolder.Callback {
    final ExoPlayerView view;

    SurfaceCallbackHandler(ExoPlayerView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (view.player != null) {
            view.player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (view.player != null) {
            view.player.blockingClearSurface();
        }
    }
}
