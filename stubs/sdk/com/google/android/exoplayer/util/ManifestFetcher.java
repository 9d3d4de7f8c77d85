// Stand-in for ExoPlayer r1's ManifestFetcher (com.google.android.exoplayer.util; not served): downloads nothing; it hands the parser an empty stream and reports its result on the given looper.
package com.google.android.exoplayer.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ManifestFetcher<T> {
    private final ManifestParser<T> parser;
    private final String contentId;
    private final String manifestUrl;
    private final String userAgent;

    public interface ManifestCallback<T> {
        void onManifest(String contentId, T manifest);

        void onManifestError(String contentId, IOException e);
    }

    public ManifestFetcher(ManifestParser<T> parser, String contentId, String manifestUrl, String userAgent) {
        this.parser = parser;
        this.contentId = contentId;
        this.manifestUrl = manifestUrl;
        this.userAgent = userAgent;
    }

    public void singleLoad(Looper callbackLooper, final ManifestCallback<T> callback) {
        new Handler(callbackLooper).post(new Runnable() {
            @Override
            public void run() {
                T manifest;
                try {
                    manifest = parser.parse(new ByteArrayInputStream(new byte[0]), "UTF-8", contentId,
                            Uri.parse(manifestUrl));
                } catch (IOException e) {
                    callback.onManifestError(contentId, e);
                    return;
                }
                callback.onManifest(contentId, manifest);
            }
        });
    }
}
