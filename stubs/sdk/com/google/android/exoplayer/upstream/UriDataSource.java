// Stand-in for ExoPlayer r1's UriDataSource (com.google.android.exoplayer.upstream; not served): opens no connection.
package com.google.android.exoplayer.upstream;

public class UriDataSource {

    public UriDataSource(String userAgent, DefaultBandwidthMeter listener) {
    }
}
