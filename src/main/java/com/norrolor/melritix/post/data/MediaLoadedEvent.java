package com.norrolor.melritix.post.data;

/**
 * Result of FetchMediaJob. requestId is the hashCode of the presenter that queued the job; message
 * is the response body and url the url the caller passed in.
 */
public class MediaLoadedEvent {
    private int requestId;
    private boolean success;
    private String message;
    private String url;

    public MediaLoadedEvent(int requestId, boolean success, String message, String url) {
        this.requestId = requestId;
        this.success = success;
        this.message = message;
        this.url = url;
    }

    public int getRequestId() {
        return requestId;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
