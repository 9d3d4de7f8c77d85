/*
 * Game is a Gson data holder: deserialize and deserilizeList build one object or a list from JSON,
 * and toString turns the object back into JSON, using the field names as keys.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Game {
	public int Timeline;
	public ArrayList<GameDetailList> GameDetailList = new ArrayList<GameDetailList>();
	
	public static Game deserialize(String json) {
		Gson gson = new Gson();
		Game game = gson.fromJson(json, Game.class);
		return game;
	}

	public static ArrayList<Game> deserilizeList(String json) {

		Gson gson = new Gson();

		ArrayList<Game> list = gson.fromJson(json, new TypeToken<ArrayList<Game>>() {
		}.getType());
		return list;
	}
	
	public String toString() {
		Gson json = new Gson();
		return json.toJson(this);
	}

}
