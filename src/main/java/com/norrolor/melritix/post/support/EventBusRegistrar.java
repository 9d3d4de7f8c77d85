package com.norrolor.melritix.post.support;

import de.greenrobot.event.EventBus;

/**
 * EventBus.getDefault().isRegistered is checked first, so repeated register or unregister calls on the same object do
 * nothing.
 */
public class EventBusRegistrar {
    public static void register(Object object) {
        if(!EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().register(object);
        }
    }

    public static void unregister(Object object) {
        if(EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }
}
