package com.norrolor.android.gcm;

/**
 * Numeric codes shared with the server: post types (Post.Type), chat attachment types
 * (Attachment.FileType), member roles (Role) and contest types (ContestInfo.ContestType).
 */
public class GcmConstants {

    /**
     * Post type codes. The numbers are fixed: the server uses the same ones.
     */
    public enum MediaType {
        File(1), PHOTO(2), Video(3), HTML(4), Poll(5), EMOJI(6), AUDIO(7);

        private final int value;

        MediaType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public int getValue() {
            return value;
        }

        public static boolean isType(int type, MediaType mediaType) {
            return type == mediaType.value;
        }

        public static boolean matches(int type, MediaType mediaType) {
            return type == mediaType.value;
        }
    }

    /**
     * Chat attachment types; the same codes as the matching MediaType, since chat views test an
     * attachment's FileType against either.
     */
    public enum FileType {
        PHOTO(2), AUDIO(7);

        private final int value;

        FileType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static boolean matches(int type, FileType fileType) {
            return type == fileType.value;
        }
    }

    /**
     * Roles above a plain member (0).
     */
    public enum MemberRole {
        Admin(1), AppOwner(2);

        private final int value;

        MemberRole(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The same code as ContestInfo.Type.Quiz.
     */
    public enum ContestType {
        Quiz(1);

        private final int value;

        ContestType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
