// Stand-in for ExoPlayer r1's DefaultLoadControl (com.google.android.exoplayer; not served).
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.BufferPool;

public class DefaultLoadControl {

    public DefaultLoadControl(BufferPool bufferPool) {
    }
}
