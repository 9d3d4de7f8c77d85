/*
 * Wraps one check-in date string and converts it, or a JSON array of such objects, through Gson.
 */
package com.norrolor.melritix.basemodule.checkinmodule;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CheckinDate {
    private String CheckinDate;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static CheckinDate deserialize(String json) {
        return new Gson().fromJson(json, CheckinDate.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds CheckinDate
     * objects rather than maps.
     */
    public static ArrayList<CheckinDate> deserilizeList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<CheckinDate>>() {
        }.getType());
    }

    public String getCheckinDate() {
        return CheckinDate;
    }

    public void setCheckinDate(String checkinDate) {
        CheckinDate = checkinDate;
    }

}
