/*
 * Registers or unregisters any subscriber object on the default EventBus, checking isRegistered
 * first so that repeated register or unregister calls do nothing.
 */
package com.norrolor.melritix.support;

import de.greenrobot.event.EventBus;

public class EventBusHelper {
    public static void register(Object context) {
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);
        }
    }

    public static void unregister(Object context) {
        if (EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().unregister(context);
        }
    }
}
