package com.norrolor.callback;

public interface ResultListeners {
    /**
     * Receives a result as the request code plus the raw response string.
     */
    interface ResultListener {
        void onResult(int requestCode, String response);
    }
}
