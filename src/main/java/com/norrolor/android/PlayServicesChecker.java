package com.norrolor.android;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether Google Play services is installed. Without it the app takes its Baidu push path.
 */
public class PlayServicesChecker {

    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    public static boolean isPlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
