package com.norrolor.personal.task.url;

import android.net.Uri;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;

public class TaskUrls {
    /**
     * The access token is read on each call, so the address carries the current token in its
     * query. The authority is taken as written, so that it may carry a port.
     */
    public static String buildTasksUrl() {
        Uri tasksUri = new Uri.Builder()
                .scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .encodedAuthority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_api))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_pesonal))
                .appendPath(MyApplication.getAppContext().getString(AppResources.StringIds.uri_builder_version_code))
                .appendPath("Group")
                .appendPath("User")
                .appendPath("Tasks")
                .appendQueryParameter("appKey", MyApplication.getAppContext().getString(AppResources.StringIds.agmo_jx_appKey))
                .appendQueryParameter("accessToken", TokenPrefs.getActiveAccessToken(MyApplication.getAppContext()))
                .build();
        return tasksUri.toString();
    }
}
