// Stand-in for the GCM client library's GCMRegistrar (com.google.android.gcm): registering and unregistering open no connection.
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

public final class GCMRegistrar {

    private GCMRegistrar() {
    }

    public static void register(Context context, String... senderIds) {
        Log.d("GCMRegistrar", "register: GCM not available in this build");
    }

    public static void unregister(Context context) {
        Log.d("GCMRegistrar", "unregister: GCM not available in this build");
    }
}
