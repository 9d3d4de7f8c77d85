/*
 * League group holding an id and a name, parsed from JSON one at a time by deserialize or as an
 * array by deserilizeList, and written back as JSON by toString.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PlayerStatisticGroup {

	public String LeagueId;
	public String LeagueName;
	public static PlayerStatisticGroup deserialize(String json) {
		Gson gson = new Gson();
		PlayerStatisticGroup PlayerStatisticGroup = gson.fromJson(json, PlayerStatisticGroup.class);
		return PlayerStatisticGroup;
	}

	/**
	 * Returns null for null input, since Gson's fromJson does.
	 */
	public static ArrayList<PlayerStatisticGroup> deserilizeList(String json) {

		Gson gson = new Gson();

		ArrayList<PlayerStatisticGroup> list = gson.fromJson(json, new TypeToken<ArrayList<PlayerStatisticGroup>>() {
		}.getType());
		return list;
	}

	public String toString() {
		Gson json = new Gson();
		return json.toJson(this);
	}

}
