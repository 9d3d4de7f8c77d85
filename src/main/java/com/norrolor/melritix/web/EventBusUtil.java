package com.norrolor.melritix.web;

import a.a.a.c_2;

/**
 * Same guarded register and unregister as EventBusHelper, plus post, which passes the event to
 * c_2.a().e().
 */
public class EventBusUtil {
    public static void register(Object context) {
        if (!c_2.a().c(context)) {
            c_2.a().a(context);
        }
    }

    public static void unregister(Object context) {
        if (c_2.a().c(context)) {
            c_2.a().d(context);
        }
    }

    public static void post(Object event) {
        c_2.a().e(event);
    }
}
