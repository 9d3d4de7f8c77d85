// Stand-in for ExoPlayer r1's ChunkSource (com.google.android.exoplayer.chunk; not served): provides no chunks.
package com.google.android.exoplayer.chunk;

public interface ChunkSource {
}
