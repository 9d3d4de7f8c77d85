// Stand-in for ExoPlayer r1's FrameworkSampleExtractor (com.google.android.exoplayer.source; not served): extracts nothing.
package com.google.android.exoplayer.source;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public final class FrameworkSampleExtractor {

    public FrameworkSampleExtractor(Context context, Uri uri, Map<String, String> headers) {
    }
}
