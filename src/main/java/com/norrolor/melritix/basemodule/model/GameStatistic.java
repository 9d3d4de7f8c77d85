/*
 * One statistic column, with its id, name and rows, read from and written to JSON with Gson; JSON
 * keys must match the field names exactly, including the leading capitals.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GameStatistic {

	public int ColumnId;
	public String ColumnName;
	/**
	 * Starts empty because Gson runs the default constructor, so it stays non-null when the key is
	 * absent; an explicit JSON null still replaces it.
	 */
	public ArrayList<GameStatisticList> GameStatisticList = new ArrayList<GameStatisticList>();

	public static GameStatistic deserialize(String json) {
		Gson gson = new Gson();
		GameStatistic GameStatistic = gson.fromJson(json, GameStatistic.class);
		return GameStatistic;
	}

	public static ArrayList<GameStatistic> deserilizeList(String json) {

		Gson gson = new Gson();

		ArrayList<GameStatistic> list = gson.fromJson(json, new TypeToken<ArrayList<GameStatistic>>() {
		}.getType());
		return list;
	}

	public String toString() {
		Gson json = new Gson();
		return json.toJson(this);
	}

}
