/*
 * Reads reference data from the core Location path: all countries, or the states of one country
 * given by countryId. Neither call attaches a token. Each hands the reply to a TypeToken subclass
 * so the listener receives a typed list.
 */
package com.norrolor.personal.controller;

import android.content.Context;

import com.norrolor.android.HttpClient2;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.Country;
import com.norrolor.melritix.basemodule.model.CountryState;
import com.norrolor.personal.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationApi {

	public static String locationBaseUrl = AppConfig.getServerUrl() + "Core/"+ AppConfig.getVersion() + "/Location/";	

	/**
	 * countryId is the only parameter, and the reply arrives as a List<CountryState>.
	 */
	public static void getStates(final Context context, final ResponseListener<List<CountryState>> listener, String countryId) {

		final String actionUrl = locationBaseUrl + "States?";
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("countryId", countryId);
		HttpClient2.fetchWithParamsTyped(context, actionUrl,map, new CountryStateListType(), listener);
	}

	public static void getCountries(final Context context, final ResponseListener<List<Country>> listener) {

		final String actionUrl = locationBaseUrl + "Countries?";
		// Passes a null map, so no parameters are sent.
		HttpClient2.fetchWithParamsTyped(context, actionUrl,null, new CountryListType(), listener);
	}
}
