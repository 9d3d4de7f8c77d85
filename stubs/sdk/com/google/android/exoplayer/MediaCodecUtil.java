// Stand-in for ExoPlayer r1's MediaCodecUtil (com.google.android.exoplayer; not served).
package com.google.android.exoplayer;

public final class MediaCodecUtil {

    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(String message) {
            super(message);
        }
    }

    private MediaCodecUtil() {
    }

    /** The largest H.264 frame, in pixels, taken to be decodable: 1080p. */
    public static int maxH264DecodableFrameSize() throws DecoderQueryException {
        return 1920 * 1088;
    }
}
