/*
 * Models a check-in reward status and converts it to and from JSON with Gson. Gson's reflection
 * maps each capitalized field name directly to a JSON key, so renaming a field changes the JSON it
 * reads and writes.
 */
package com.norrolor.melritix.basemodule.checkinmodule;

import com.google.gson.Gson;

public class Checkin {
    private String   RewardId;
    private boolean HasReward;
    private int RequiredCheckinCount;
    private int TotalCodes;
    private int RemainingCodes;

    /**
     * Keys absent from the JSON leave fields at null, false or 0, and Gson returns null for null
     * or empty input.
     */
    public static Checkin deserialize(String json) {
        return new Gson().fromJson(json, Checkin.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }


    public String getRewardId() {
        return RewardId;
    }

    public void setRewardId(String rewardId) {
        RewardId = rewardId;
    }

    public boolean isHasReward() {
        return HasReward;
    }

    public void setHasReward(boolean hasReward) {
        HasReward = hasReward;
    }

    public int getRequiredCheckinCount() {
        return RequiredCheckinCount;
    }

    public void setRequiredCheckinCount(int requiredCheckinCount) {
        RequiredCheckinCount = requiredCheckinCount;
    }

    public int getTotalCodes() {
        return TotalCodes;
    }

    public void setTotalCodes(int totalCodes) {
        TotalCodes = totalCodes;
    }

    public int getRemainingCodes() {
        return RemainingCodes;
    }

    public void setRemainingCodes(int remainingCodes) {
        RemainingCodes = remainingCodes;
    }
}
