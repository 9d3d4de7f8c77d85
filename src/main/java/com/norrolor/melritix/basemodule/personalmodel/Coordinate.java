/*
 * Holds a latitude and longitude pair and renders it either as a Gson JSON tree or as plain text.
 */
package com.norrolor.melritix.basemodule.personalmodel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class Coordinate {
	
	public double Latitude;
	public double Longitude;
	
	public JsonElement toJson(){
		Gson builder = new Gson();
		return builder.toJsonTree(this ,Coordinate.class);
	}
	
	@Override
	public String toString() {
		String coordinate = "";
		 try {
			 // For example, latitude 1.5 and longitude 2.0 give "1.5, 2.0".
			 coordinate = String.valueOf(this.Latitude) + ", " + String.valueOf(this.Longitude);
		} catch (Exception e) {
		}
		return coordinate;
	}
}
