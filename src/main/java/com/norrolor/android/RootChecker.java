package com.norrolor.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norrolor.personal.MyApplication;

/**
 * Despite its name, its callers (ConnectionCheckRunnable, NetworkRetryRunnable) ask whether the
 * device is online: true means a network connection is up, so they show "loading" rather than a
 * "check your connection" toast.
 */
public class RootChecker {

    public static boolean isRooted() {
        Context context = MyApplication.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
