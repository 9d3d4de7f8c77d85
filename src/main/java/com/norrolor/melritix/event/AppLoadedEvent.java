/*
 * Carries a loaded App over EventBus together with the request id that AppLoadPresenter compares
 * to its own hashCode to claim the event.
 */
package com.norrolor.melritix.event;

import com.norrolor.melritix.basemodule.model.App;

public class AppLoadedEvent {
    private App app;
    private int requestId;

    public AppLoadedEvent(App app, int requestId) {
        this.app = app;
        this.requestId = requestId;
    }

    public App getApp() {
        return app;
    }

    public int getRequestId() {
        return requestId;
    }
}
