/*
 * Fetches the app's info record from the core service. getAppInfo appends "Info?" to a URL built
 * from AppConfig and sends a GET through HttpClient2, which parses the reply as App.
 */
package com.norrolor.personal.controller;

import android.content.Context;

import com.norrolor.android.HttpClient2;
import com.norrolor.android.HttpClient2.HttpMethod;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.App;
import com.norrolor.personal.AppConfig;

public class AppInfoApi {
	
	public static String appInfoUrl = AppConfig.getServerUrl() + "Core/" + AppConfig.getVersion() + "/App/";

	public static void getAppInfo(Context ctx, ResponseListener<App> resp)
	{		
		String url = appInfoUrl + "Info?";
		HttpClient2.request(ctx, url, HttpMethod.GET, null, null, App.class, resp);
	}
	
	
}
