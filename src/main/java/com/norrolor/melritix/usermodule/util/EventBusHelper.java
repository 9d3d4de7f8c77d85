package com.norrolor.melritix.usermodule.util;

import a.a.a.c_2;

public class EventBusHelper {

    /**
     * Skips calling a when c already returns true for this subscriber.
     */
    public static void register(Object subcriber) {
        if (!c_2.a().c(subcriber))
            c_2.a().a(subcriber);
    }

    public static void unregister(Object subcriber) {
        if (c_2.a().c(subcriber))
            c_2.a().d(subcriber);
    }
}
