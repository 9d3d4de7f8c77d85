/*
 * Holds a month's reward totals and reward date as Gson-mapped fields, whose names double as JSON
 * keys. It is read from a JSON object or array and written back with toJson.
 */
package com.norrolor.melritix.basemodule.checkinmodule;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class MonthlyHistory {
    private int TotalGoldCoin;
    private int TotalDiamond;
    /**
     * Kept as the raw JSON string; nothing here parses it as a date.
     */
    private String RewardDate;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static MonthlyHistory deserialize(String json) {
        return new Gson().fromJson(json, MonthlyHistory.class);
    }

    /**
     * Builds an ArrayList of MonthlyHistory element by element; a JSON null yields null rather
     * than an empty list.
     */
    public static ArrayList<MonthlyHistory> deserilizeList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<MonthlyHistory>>() {
        }.getType());
    }

    public int getTotalGoldCoin() {
        return TotalGoldCoin;
    }

    public void setTotalGoldCoin(int totalGoldCoin) {
        TotalGoldCoin = totalGoldCoin;
    }

    public int getTotalDiamond() {
        return TotalDiamond;
    }

    public void setTotalDiamond(int totalDiamond) {
        TotalDiamond = totalDiamond;
    }

    public String getRewardDate() {
        return RewardDate;
    }

    public void setRewardDate(String rewardDate) {
        RewardDate = rewardDate;
    }
}
