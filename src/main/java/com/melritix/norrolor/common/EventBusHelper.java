package com.melritix.norrolor.common;

import a.a.a.c_2;

/**
 * Both methods gate on the same c(subscribe) check, with opposite outcomes.
 */
public class EventBusHelper {
	public static void register(Object subscribe){
		if (!c_2.a().c(subscribe)){
			c_2.a().a(subscribe);
		}
	}

	public static void unregister(Object subscribe){
		if (c_2.a().c(subscribe)){
			c_2.a().d(subscribe);
		}
	}
}
