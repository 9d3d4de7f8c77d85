// Stand-in for ExoPlayer r1's SmoothStreamingManifestParser (com.google.android.exoplayer.smoothstreaming; not served): reads nothing and yields a manifest with no protection and no streams.
package com.google.android.exoplayer.smoothstreaming;

import android.net.Uri;

import com.google.android.exoplayer.util.ManifestParser;

import java.io.InputStream;

public class SmoothStreamingManifestParser implements ManifestParser<SmoothStreamingManifest> {

    @Override
    public SmoothStreamingManifest parse(InputStream inputStream, String inputEncoding, String contentId,
            Uri baseUri) {
        return new SmoothStreamingManifest(null, new SmoothStreamingManifest.StreamElement[0]);
    }
}
