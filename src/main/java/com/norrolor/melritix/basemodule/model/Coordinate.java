/*
 * Holds a latitude and longitude pair, turns it into a Gson JSON tree, and prints it as plain
 * text.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class Coordinate {

    public double Latitude;

    public double Longitude;

    public JsonElement toJson() {

        return new Gson().toJsonTree(this, Coordinate.class);
    }

    @Override
    public String toString() {

        // Formats as "latitude, longitude"; for example, 51.5 and -0.12 give "51.5, -0.12".
        String location = "";
        try {
            location = String.valueOf(Latitude) + ", " + String.valueOf(Longitude);
        } catch (Exception e) {

        }

        return location;
    }
}
