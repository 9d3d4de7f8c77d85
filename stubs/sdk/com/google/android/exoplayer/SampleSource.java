// Stand-in for ExoPlayer r1's SampleSource (com.google.android.exoplayer; not served): yields no samples.
package com.google.android.exoplayer;

public interface SampleSource {
}
