/*
 * Reads a JSON error body into its code, message and code description with Gson.
 */
package com.norrolor.melritix.basemodule.personalmodel;

import com.google.gson.Gson;

public class AgmoError {
	public int ErrorCode;
	public String ErrorMessage;
	public String ErrorCodeDescription;
	
	public static AgmoError deserialize(String json){
		Gson gson =  new Gson();
		return gson.fromJson(json , AgmoError.class);
	}
}
