package com.norrolor.exoplayer.playerhelper;

public final class DrmException extends Exception {

    /**
     * The reason for the failure: 0 when DRM is unavailable on the platform,
     * 1 when the crypto scheme is not supported, 2 for other errors.
     */
    public final int errorCode;

    public DrmException(int reason) {
        super();
        this.errorCode = reason;
    }

    /**
     * Keeps the underlying failure as the cause; the single-argument form leaves the cause null.
     */
    public DrmException(int reason, Exception exception) {
        super(exception);
        this.errorCode = reason;
    }

}
