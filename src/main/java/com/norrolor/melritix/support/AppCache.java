/*
 * Keeps the last fetched App in memory and writes its toString text to the app-private file
 * "AppCache".
 */
package com.norrolor.melritix.support;

import android.content.Context;

import com.norrolor.melritix.basemodule.model.App;

import java.io.IOException;

public class AppCache {
    private static App cachedApp;

    public static void save(Context context, App app) {
        cachedApp = app;
        try {
            // toString is evaluated before writeFile opens the file, so a null app throws
            // NullPointerException and the old file is left untouched.
            FileUtils.writeFile(
                    context.getFileStreamPath("AppCache"),
                    cachedApp.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
