/*
 * Registers or unregisters an object on the default EventBus only when its state differs, so
 * repeated calls do nothing.
 */
package com.melritix.norrolor.util;

import de.greenrobot.event.EventBus;

public class EventBusHelper {

	public static void register(Object object) {
		if (!EventBus.getDefault().isRegistered(object)) {
			EventBus.getDefault().register(object);
		}
	}

	public static void unregister(Object object) {
		if (EventBus.getDefault().isRegistered(object)) {
			EventBus.getDefault().unregister(object);
		}
	}

}
