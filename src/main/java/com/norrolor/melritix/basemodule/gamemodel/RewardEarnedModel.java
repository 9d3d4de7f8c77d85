/*
 * Holds a gold-coin total and a list of earnings per action, which Gson fills from JSON; LuckyDraw
 * has a field of this type.
 */
package com.norrolor.melritix.basemodule.gamemodel;

import java.util.ArrayList;
import java.util.List;

public class RewardEarnedModel {
    public int TotalGoldCoin;

    /**
     * Starts empty, so a new object never returns null here until the setter or an explicit JSON
     * null replaces the list.
     */
    public List<RewardActionEarnedList> RewardActionEarnedList = new ArrayList<>();

    public int getTotalGoldCoin() {
        return TotalGoldCoin;
    }

    public void setTotalGoldCoin(int totalGoldCoin) {
        TotalGoldCoin = totalGoldCoin;
    }

    public List<RewardActionEarnedList> getRewardActionEarnedList() {
        return RewardActionEarnedList;
    }

    public void setRewardActionEarnedList(List<RewardActionEarnedList> rewardActionEarnedList) {
        RewardActionEarnedList = rewardActionEarnedList;
    }
}
