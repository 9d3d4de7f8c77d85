/*
 * Holds profile text, a résumé, a photo link, a short link and a last-update date, all filled from
 * JSON by Gson through deserialize.
 */
package com.norrolor.melritix.basemodule.model;

import com.norrolor.melritix.basemodule.utils.JsonModel;
import com.google.gson.Gson;

public class AboutMe extends JsonModel{

	public String Name;
	
	public String Description;
	
	public String Resume;
	
	public String ProfilePhotoUrl;
	
	public String ShortLink;
	
	public String LastUpdateDate;
	
	public static AboutMe deserialize(String json){
		return new Gson().fromJson(json, AboutMe.class);
	}
	
}
