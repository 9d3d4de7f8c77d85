/*
 * Builds the app info endpoint from AppCore settings that are read once, when the class first
 * loads.
 */
package com.norrolor.melritix.support;

import com.norrolor.melritix.appmodule.AppModule;
import com.norrolor.melritix.basemodule.model.AppCore;

public class AppUrls {

    /**
     * These initializers run on the class's first use, so AppModule.initialize must come first. A
     * null AppCore here throws ExceptionInInitializerError, and later changes to AppCore are never
     * seen.
     */
    private static AppCore appUrlSource = AppModule.getAppCore();
    private static String appKeyQuery = "appKey=" + appUrlSource.getAppKey();

    private static String coreBaseUrl = appUrlSource.getServerUrl() + appUrlSource.getPackNameCore() + "/" + appUrlSource.getVersionName();
    private static String personalBaseUrl = appUrlSource.getServerUrl() + appUrlSource.getPackNamePersonal() + "/"
            + appUrlSource.getVersionName();


    public static String getInfoUrl() {
        // For server S, core pack C, version V and key K this yields S + C + "/" + V +
        // "/App/Info?appKey=" + K, with nothing inserted between S and C.
        return coreBaseUrl + "/App/Info?" + appKeyQuery;
    }
}
