/*
 * Holds a country's id, name and code. It is parsed from JSON singly or as a list through a
 * TypeToken, and printed back as JSON by toString.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Country {

	public String CountryId;
	
	public String Name;
	
	public String Code;
	
	public static ArrayList<Country> deserilizeList(String json){
		
		// Without the TypeToken, Gson would return the list items as maps instead of Country
		// objects.
		TypeToken<ArrayList<Country>> tokenCountryList = new TypeToken<ArrayList<Country>>() {};
		
		return new Gson().fromJson(json, tokenCountryList.getType());
	}

	public static Country deserialize(String json){
		
		return new Gson().fromJson(json, Country.class);
	}
	
	@Override
	public String toString(){
		return new Gson().toJson(this);
	}
}
