/*
 * Holds one game event read from JSON, with its name, hidden flag, id and image. The generic
 * instance methods pass straight to JsonModel, while the static deserialize and deserilizeList
 * parse with a fresh Gson against this class.
 */
package com.norrolor.melritix.basemodule.model;

import com.norrolor.melritix.basemodule.utils.JsonModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GameEventModel extends JsonModel {

	public String Name;
	public boolean IsHidden;
	public int EventId;
	public Photo ImageModel;

	@Override
	public <T> T deserialize(Class<T> type, String json) {
		return super.deserialize(type, json);
	}

	@Override
	public <T> ArrayList<T> deserializeLis(String json) {
		return super.deserializeLis(json);
	}

	/**
	 * Static overload of the instance generic deserialize, told apart by its parameter list; a
	 * call with only a string resolves here.
	 */
	public static GameEventModel deserialize(String json) {
		Gson gson = new Gson();
		GameEventModel GameEventModel = gson.fromJson(json, GameEventModel.class);
		return GameEventModel;
	}

	public static ArrayList<GameEventModel> deserilizeList(String json) {

		Gson gson = new Gson();

		ArrayList<GameEventModel> list = gson.fromJson(json, new TypeToken<ArrayList<GameEventModel>>() {
		}.getType());
		return list;
	}

	public String toString() {
		return super.toString();
	}

}
