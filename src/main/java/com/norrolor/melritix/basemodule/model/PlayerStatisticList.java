/*
 * One statistic value for a player, with its column, optional icon and totals, read from and
 * written to JSON by Gson.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PlayerStatisticList {

	public int StatisticId;
	public int ColumnId;
	public String ColumnName;
	public Photo ColumnIconModel;
	/**
	 * Value and TotalValue are doubles, so whole-number JSON such as 12 is read as 12.0.
	 */
	public double Value;
	public double TotalValue;
	public String PostId;
	public boolean IsFeature;
	/**
	 * Gson treats seekColor like any other field, so it appears in toString output and is filled
	 * when the JSON carries that key.
	 */
	public int seekColor;

	public static PlayerStatisticList deserialize(String json) {
		Gson gson = new Gson();
		PlayerStatisticList PlayerStatisticList = gson.fromJson(json, PlayerStatisticList.class);
		return PlayerStatisticList;
	}

	public static ArrayList<PlayerStatisticList> deserilizeList(String json) {

		Gson gson = new Gson();

		ArrayList<PlayerStatisticList> list = gson.fromJson(json, new TypeToken<ArrayList<PlayerStatisticList>>() {
		}.getType());
		return list;
	}

	public String toString() {
		Gson json = new Gson();
		return json.toJson(this);
	}

}
