package com.norrolor.exoplayer.playerhelper;

import android.widget.TextView;

import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.chunk.ChunkSampleSource;

/**
 * Debug renderer for slot 4: shows which video renderer and sample source the player uses in the
 * given text view.
 */
class DebugInfoUpdater extends TrackRenderer implements Runnable {
    private final TextView textView;
    private final MediaCodecVideoTrackRenderer renderer;
    private final ChunkSampleSource source;

    DebugInfoUpdater(TextView textView, MediaCodecVideoTrackRenderer renderer) {
        this(textView, renderer, null);
    }

    DebugInfoUpdater(TextView textView, MediaCodecVideoTrackRenderer renderer, ChunkSampleSource source) {
        this.textView = textView;
        this.renderer = renderer;
        this.source = source;
        textView.post(this);
    }

    @Override
    public void run() {
        textView.setText("video: " + renderer + (source == null ? "" : " source: " + source));
    }
}
