/*
 * Wraps the default EventBus so that register and unregister act only when the subscriber's
 * current state differs; repeated calls do nothing.
 */
package com.melritix.norrolor.common;

import de.greenrobot.event.EventBus;

public class EventBusHelper {
	public static void register(Object subscribe){
		if (!EventBus.getDefault().isRegistered(subscribe)){
			EventBus.getDefault().register(subscribe);
		}
	}

	public static void unregister(Object subscribe){
		if (EventBus.getDefault().isRegistered(subscribe)){
			EventBus.getDefault().unregister(subscribe);
		}
	}
}
