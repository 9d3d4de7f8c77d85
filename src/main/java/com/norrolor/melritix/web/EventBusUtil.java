package com.norrolor.melritix.web;

import de.greenrobot.event.EventBus;

/**
 * Same guarded register and unregister as EventBusHelper, plus post, which passes the event to
 * EventBus.getDefault().post().
 */
public class EventBusUtil {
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

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
