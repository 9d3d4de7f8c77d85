package com.norrolor.melritix.basemodule.personalmodel;

import com.google.b.j;

/**
 * Carries an error: a numeric code, a message and a code description.
 */
public class AgmoError {
	public int ErrorCode;
	public String ErrorMessage;
	public String ErrorCodeDescription;
	
	public static AgmoError deserialize(String json){
		j gson =  new j();
		return gson.a(json , AgmoError.class);
	}
}
