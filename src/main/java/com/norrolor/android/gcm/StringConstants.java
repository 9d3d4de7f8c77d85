package com.norrolor.android.gcm;

public class StringConstants {

    /**
     * Attachment type sent with a chat media message; the same codes as GcmConstants.FileType.
     */
    public enum MessageType {
        PHOTO(GcmConstants.FileType.PHOTO.getValue()), AUDIO(GcmConstants.FileType.AUDIO.getValue());

        private final int value;

        MessageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
