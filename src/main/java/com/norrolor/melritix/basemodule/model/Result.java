/*
 * Carries a result string and the reward earned with it, filled from JSON by deserialize. Gson
 * builds the nested RewardEarnedModel from the JSON object under that key.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;

public class Result {

    public String Result;
    public RewardEarnedModel RewardEarnedModel;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public RewardEarnedModel getRewardEarnedModel() {
        return RewardEarnedModel;
    }

    public void setRewardEarnedModel(RewardEarnedModel rewardEarnedModel) {
        RewardEarnedModel = rewardEarnedModel;
    }

    public Result() {

    }

    public static Result deserialize(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Result.class);
    }
}
