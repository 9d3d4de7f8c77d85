/*
 * Fetches contest details from the Contest path of the personal-content base and parses them
 * through ContestInfoType into a ContestInfo. Unlike the other token-bearing calls here, it always
 * sends the user access token, with no fallback to the general token.
 */
package com.norrolor.personal.controller;

import android.content.Context;

import com.norrolor.android.HttpClient2;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.ContestInfo;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ContestApi {
    private final static String contestBaseUrl = AppConfig.getServerUrl() + AppConfig.getPersonalUrl() + "/" + AppConfig.getVersion() + "/Contest/";

    public static void getContestInfo(final Context context, final ResponseListener<ContestInfo> listener) {
        final String actionUrl = contestBaseUrl + "Info?";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("accessToken", TokenPrefs.getUserAccessToken(context));
        HttpClient2.fetchWithParamsTyped(context, actionUrl, map, new ContestInfoType(), listener);
    }
}
