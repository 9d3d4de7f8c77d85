// Stand-in for ExoPlayer r1's MetadataTrackRenderer (com.google.android.exoplayer.metadata; not served): reads no metadata.
package com.google.android.exoplayer.metadata;

import com.google.android.exoplayer.TrackRenderer;

public class MetadataTrackRenderer<T> extends TrackRenderer {

    public interface MetadataRenderer<T> {
        void onMetadata(T metadata);
    }
}
