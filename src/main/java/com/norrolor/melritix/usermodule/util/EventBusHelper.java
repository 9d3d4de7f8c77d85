/*
 * Wraps the default EventBus so that register and unregister do nothing when the subscriber is
 * already in, or already out of, that state.
 */
package com.norrolor.melritix.usermodule.util;

import de.greenrobot.event.EventBus;

public class EventBusHelper {

    public static void register(Object subcriber) {
        if (!EventBus.getDefault().isRegistered(subcriber))
            EventBus.getDefault().register(subcriber);
    }

    public static void unregister(Object subcriber) {
        if (EventBus.getDefault().isRegistered(subcriber))
            EventBus.getDefault().unregister(subcriber);
    }
}
