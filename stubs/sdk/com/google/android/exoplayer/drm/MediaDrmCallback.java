// Stand-in for ExoPlayer r1's MediaDrmCallback (com.google.android.exoplayer.drm; not served): the stand-in never requests keys.
package com.google.android.exoplayer.drm;

public interface MediaDrmCallback {
}
