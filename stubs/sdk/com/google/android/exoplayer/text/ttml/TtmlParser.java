// Stand-in for ExoPlayer r1's TtmlParser (com.google.android.exoplayer.text.ttml; not served).
package com.google.android.exoplayer.text.ttml;

public class TtmlParser {
}
