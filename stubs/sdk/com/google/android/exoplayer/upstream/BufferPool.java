// Stand-in for ExoPlayer r1's BufferPool (com.google.android.exoplayer.upstream; not served): allocates nothing.
package com.google.android.exoplayer.upstream;

public final class BufferPool {

    public BufferPool(int bufferLength) {
    }
}
