// Stand-in for ExoPlayer r1's MultiTrackChunkSource (com.google.android.exoplayer.chunk; not served).
package com.google.android.exoplayer.chunk;

public class MultiTrackChunkSource implements ChunkSource {
    private final ChunkSource[] allSources;

    public MultiTrackChunkSource(ChunkSource... sources) {
        allSources = sources;
    }
}
