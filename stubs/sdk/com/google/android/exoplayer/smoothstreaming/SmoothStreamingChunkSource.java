// Stand-in for ExoPlayer r1's SmoothStreamingChunkSource (com.google.android.exoplayer.smoothstreaming; not served): provides no chunks.
package com.google.android.exoplayer.smoothstreaming;

import com.google.android.exoplayer.chunk.ChunkSource;
import com.google.android.exoplayer.chunk.FormatEvaluator;
import com.google.android.exoplayer.upstream.UriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

public class SmoothStreamingChunkSource implements ChunkSource {

    public SmoothStreamingChunkSource(ManifestFetcher<SmoothStreamingManifest> manifestFetcher,
            int streamElementIndex, int[] trackIndices, UriDataSource dataSource, FormatEvaluator formatEvaluator,
            long liveEdgeLatencyMs) {
    }
}
