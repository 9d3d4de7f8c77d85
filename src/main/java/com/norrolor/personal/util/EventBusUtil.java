/*
 * Wraps the default EventBus so register and unregister can be called repeatedly. Each one checks
 * isRegistered first, so a subscriber is never registered twice or unregistered when absent.
 */
package com.norrolor.personal.util;

import de.greenrobot.event.EventBus;

public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Posts an event on the bus.
     */
    public static void post(Object obj) {
        EventBus.getDefault().post(obj);
    }
}
