package com.melritix.norrolor.util;

import a.a.a.c_2;

/**
 * register runs a() only while c() is false. unregister runs d() only while c() is true.
 */
public class EventBusHelper {

	public static void register(Object object) {
		if (!c_2.a().c(object)) {
			c_2.a().a(object);
		}
	}

	public static void unregister(Object object) {
		if (c_2.a().c(object)) {
			c_2.a().d(object);
		}
	}

}
