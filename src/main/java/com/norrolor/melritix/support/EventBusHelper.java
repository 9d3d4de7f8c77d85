package com.norrolor.melritix.support;

import a.a.a.c_2;

public class EventBusHelper {
    /**
     * a() runs only when c() is false for this object, and d() only when it is true.
     */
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
}
