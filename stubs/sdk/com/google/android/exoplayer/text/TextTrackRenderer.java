// Stand-in for ExoPlayer r1's TextTrackRenderer (com.google.android.exoplayer.text; not served): renders no text.
package com.google.android.exoplayer.text;

import android.os.Looper;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.text.ttml.TtmlParser;

public class TextTrackRenderer extends TrackRenderer {

    public interface TextRenderer {
    }

    public TextTrackRenderer(SampleSource source, TextRenderer textRenderer, Looper textRendererLooper,
            TtmlParser subtitleParser) {
    }
}
