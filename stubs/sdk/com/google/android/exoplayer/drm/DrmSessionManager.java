// Stand-in for ExoPlayer r1's DrmSessionManager (com.google.android.exoplayer.drm; not served).
package com.google.android.exoplayer.drm;

public interface DrmSessionManager {
}
