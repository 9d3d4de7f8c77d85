/*
 * Holds gold coin and diamond totals with a reward date, read from JSON by deserialize or built as
 * the nested part of a Result.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;

public class RewardEarnedModel {

    /**
     * Both ints stay 0 when the JSON lacks their keys.
     */
    public int TotalGoldCoin;
    public int TotalDiamond;
    /**
     * Kept as the raw string from JSON; nothing here parses or checks its format.
     */
    public String RewardDate;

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

    public RewardEarnedModel() {

    }

    public static RewardEarnedModel deserialize(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, RewardEarnedModel.class);
    }

}
