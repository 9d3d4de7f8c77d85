/*
 * Loads the sticker list from the personal service and hands it to the caller's listener, parsed
 * through StickerListType.
 */
package com.norrolor.personal.controller;

import android.content.Context;

import com.norrolor.android.HttpClient2;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.Sticker;
import com.norrolor.personal.AppConfig;

import java.util.List;

public class StickerApi {
	
	private static final String baseUrl = AppConfig.getServerUrl() + AppConfig.getPersonalUrl() + "/" + AppConfig.getVersion() + "/";

	public static void getStickers(Context ctx, ResponseListener<List<Sticker>> resp)
	{		
		String url = baseUrl + "Sticker?";
		// No query values are needed, so null is passed in place of a parameter map.
		HttpClient2.fetchWithParamsTyped(ctx, url, null, new StickerListType(), resp);
	} 
}
