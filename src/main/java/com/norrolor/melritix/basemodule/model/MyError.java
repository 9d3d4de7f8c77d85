package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The server's error body: {"ErrorCode": ..., "ErrorMessage": ...}.
 */
public class MyError {

	public int ErrorCode;

	public String ErrorMessage;

	/**
	 * Null when json is null or not an error body (not a JSON object, or no ErrorMessage).
	 */
	public static MyError fromJson(String json) {
		MyError error;
		try {
			error = new Gson().fromJson(json, MyError.class);
		} catch (JsonParseException e) {
			return null;
		}
		if (error == null || error.ErrorMessage == null) {
			return null;
		}
		return error;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}
}
