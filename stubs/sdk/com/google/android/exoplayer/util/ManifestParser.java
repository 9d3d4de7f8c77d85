// Stand-in for ExoPlayer r1's ManifestParser (com.google.android.exoplayer.util; not served).
package com.google.android.exoplayer.util;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface ManifestParser<T> {
    T parse(InputStream inputStream, String inputEncoding, String contentId, Uri baseUri) throws IOException;
}
