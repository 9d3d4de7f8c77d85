package com.norrolor.melritix.callback;

import com.norrolor.melritix.basemodule.utils.ErrorCallback;
import com.norrolor.melritix.basemodule.model.App;

/**
 * Interface definition for callbacks to be invoked when loading app or handling error happens.
 */
public interface AppLoadCallbacks {
    /**
     * onAppLoaded receives the App once loading succeeds. Failures arrive through onError.
     */
    public interface AppLoadCallback extends ErrorCallback {
        public void onAppLoaded(App app);
    }
}
