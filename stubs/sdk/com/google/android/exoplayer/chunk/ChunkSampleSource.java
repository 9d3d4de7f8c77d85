// Stand-in for ExoPlayer r1's ChunkSampleSource (com.google.android.exoplayer.chunk; not served): loads nothing.
package com.google.android.exoplayer.chunk;

import android.os.Handler;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.SampleSource;

public class ChunkSampleSource implements SampleSource {

    public interface EventListener {
    }

    public ChunkSampleSource(ChunkSource chunkSource, DefaultLoadControl loadControl, int bufferSizeContribution,
            boolean frameAccurateSeeking, Handler eventHandler, EventListener eventListener, int eventSourceId) {
    }
}
