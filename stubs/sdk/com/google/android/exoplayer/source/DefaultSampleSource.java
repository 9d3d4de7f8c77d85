// Stand-in for ExoPlayer r1's DefaultSampleSource (com.google.android.exoplayer.source; not served): yields no samples.
package com.google.android.exoplayer.source;

import com.google.android.exoplayer.SampleSource;

public final class DefaultSampleSource implements SampleSource {

    public DefaultSampleSource(FrameworkSampleExtractor sampleExtractor, int downstreamRendererCount) {
    }
}
