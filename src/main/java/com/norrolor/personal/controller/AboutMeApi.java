/*
 * Fetches the About Me profile data: the endpoint is built once from AppConfig parts, then handed
 * to HttpClient2.fetch with the AboutMe type and the caller's listener.
 */
package com.norrolor.personal.controller;

import android.content.Context;

import com.norrolor.android.HttpClient2;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.AboutMe;
import com.norrolor.personal.AppConfig;

public class AboutMeApi {

    /**
     * Computed once when the class loads. The field is public and not final, so any later
     * assignment changes what loadAboutMe requests.
     */
    public static String aboutMeUrl = AppConfig.getServerUrl() + AppConfig.getPersonalUrl() + "/" + AppConfig.getVersion() +"/About/Me?";

    public static void loadAboutMe(Context context, ResponseListener<AboutMe> listener) {
        HttpClient2.fetch(context, aboutMeUrl, AboutMe.class, listener);
    }

}
