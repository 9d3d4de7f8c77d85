// Stand-in for ExoPlayer r1's SmoothStreamingManifest (com.google.android.exoplayer.smoothstreaming; not served): the fields the renderer builders read.
package com.google.android.exoplayer.smoothstreaming;

import java.util.UUID;

public class SmoothStreamingManifest {
    public final ProtectionElement protectionElement;
    public final StreamElement[] streamElements;

    public SmoothStreamingManifest(ProtectionElement protectionElement, StreamElement[] streamElements) {
        this.protectionElement = protectionElement;
        this.streamElements = streamElements;
    }

    public static class ProtectionElement {
        public final UUID uuid;

        public ProtectionElement(UUID uuid) {
            this.uuid = uuid;
        }
    }

    public static class TrackElement {
        public final int maxWidth;
        public final int maxHeight;

        public TrackElement(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }
    }

    public static class StreamElement {
        public static final int TYPE_UNKNOWN = -1;
        public static final int TYPE_AUDIO = 0;
        public static final int TYPE_VIDEO = 1;
        public static final int TYPE_TEXT = 2;

        public final int type;
        public final String name;
        public final String language;
        public final TrackElement[] tracks;

        public StreamElement(int type, String name, String language, TrackElement[] tracks) {
            this.type = type;
            this.name = name;
            this.language = language;
            this.tracks = tracks;
        }
    }
}
