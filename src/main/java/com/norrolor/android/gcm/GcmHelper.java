package com.norrolor.android.gcm;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

/**
 * Registers and unregisters the device for GCM push on devices with Play Services.
 */
public class GcmHelper {

    public static void register(Context context, String senderId) {
        GCMRegistrar.register(context.getApplicationContext(), senderId);
    }

    public static void unregister(Context context, String senderId) {
        GCMRegistrar.unregister(context.getApplicationContext());
    }
}
