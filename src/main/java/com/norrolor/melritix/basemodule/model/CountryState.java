/*
 * Holds a state's id and name, parsed from a JSON array or a single JSON object and printed as
 * JSON by toString.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CountryState {
	public String StateId;

	public String Name;

	public static ArrayList<CountryState> deserilizeList(String json) {

		// The anonymous TypeToken subclass preserves the ArrayList<CountryState> type for Gson at
		// runtime, so each element becomes a CountryState.
		TypeToken<ArrayList<CountryState>> tokenCountryStateList = new TypeToken<ArrayList<CountryState>>() {
		};

		return new Gson().fromJson(json, tokenCountryStateList.getType());
	}

	public static CountryState deserialize(String json) {

		return new Gson().fromJson(json, CountryState.class);
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
