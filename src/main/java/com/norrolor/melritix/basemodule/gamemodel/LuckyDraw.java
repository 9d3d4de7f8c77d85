/*
 * Holds one draw result that Gson fills through deserialize, with field names as the JSON keys.
 * There are only getters, so values change through the public fields. Product is private and can
 * be reached only through getProduct.
 */
package com.norrolor.melritix.basemodule.gamemodel;

import com.norrolor.melritix.basemodule.productmodel.Product;
import com.google.gson.Gson;

public class LuckyDraw {
    public boolean IsSpecial;
    public int RewardType;
    public String DrawSessionId;
    public int GoldCoin;
    public String CreateDate;
    public RewardEarnedModel RewardEarnedModel;
    private Product Product;
    
    public Product getProduct() {
        return Product;
    }
    public String getCreateDate() {
        return CreateDate;
    }
    public boolean isSpecial() {
        return IsSpecial;
    }
    public String getDrawSessionId() {
        return DrawSessionId;
    }
    public int getRewardType() {
        return RewardType;
    }
    public int getGoldCoin() {
        return GoldCoin;
    }

    public RewardEarnedModel getRewardEarnedModel () {
        return RewardEarnedModel;
    }
    /**
     * A null json argument gives null, and keys that match no field are skipped.
     */
    public static LuckyDraw deserialize(String json) {
        return new Gson().fromJson(json, LuckyDraw.class);
    }
}
