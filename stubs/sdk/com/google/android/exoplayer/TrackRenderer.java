// Stand-in for ExoPlayer r1's TrackRenderer (com.google.android.exoplayer; not served): renders nothing.
package com.google.android.exoplayer;

public abstract class TrackRenderer {
}
