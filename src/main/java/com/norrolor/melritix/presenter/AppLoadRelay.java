package com.norrolor.melritix.presenter;

import com.norrolor.melritix.callback.AppLoadCallbacks;

/**
 * Interface definition to ask job manager to start a job to fetch app information
 */
public interface AppLoadRelay {
    /**
     * forward must start loading and later answer through the given callback.
     */
    public interface AppLoadForwarder {
        public void forward(final AppLoadCallbacks.AppLoadCallback callback);
    }
}
