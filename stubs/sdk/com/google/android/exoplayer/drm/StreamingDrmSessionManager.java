// Stand-in for ExoPlayer r1's StreamingDrmSessionManager (com.google.android.exoplayer.drm; not served): no DRM scheme is available, so construction fails as for an unsupported scheme.
package com.google.android.exoplayer.drm;

import android.media.UnsupportedSchemeException;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class StreamingDrmSessionManager implements DrmSessionManager {

    public interface EventListener {
    }

    public StreamingDrmSessionManager(UUID uuid, Looper playbackLooper, MediaDrmCallback callback,
            HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler,
            EventListener eventListener) throws UnsupportedSchemeException {
        throw new UnsupportedSchemeException("No DRM scheme is available in this build: " + uuid);
    }
}
