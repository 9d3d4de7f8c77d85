package com.norrolor.melritix.post.support;

import a.a.a.c_2;

/**
 * c_2.a().c is checked first, so repeated register or unregister calls on the same object do
 * nothing.
 */
public class EventBusRegistrar {
    public static void register(Object object) {
        if(!c_2.a().c(object)) {
            c_2.a().a(object);
        }
    }

    public static void unregister(Object object) {
        if(c_2.a().c(object)) {
            c_2.a().d(object);
        }
    }
}
