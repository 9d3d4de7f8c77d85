package com.norrolor.exoplayer.playerhelper;

import com.google.android.exoplayer.drm.MediaDrmCallback;

/**
 * DRM callback of the view's player. No key or provisioning request is ever made, since no DRM
 * scheme is available.
 */
class DrmCallbackHandler implements MediaDrmCallback {
    final ExoPlayerView view;

    DrmCallbackHandler(ExoPlayerView view) {
        this.view = view;
    }
}
