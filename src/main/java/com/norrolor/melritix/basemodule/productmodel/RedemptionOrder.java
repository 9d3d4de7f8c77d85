/*
 * Wraps a Redemption with integer totals of gold coins and diamonds; Gson fills these private
 * fields by their capitalised names, and a total missing from the JSON stays 0.
 */
package com.norrolor.melritix.basemodule.productmodel;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class RedemptionOrder {
    private Redemption OrderModel;
    private int TotalGoldCoin;
    private int TotalDiamond;

    public static RedemptionOrder parse(String json) {
        Gson g = new Gson();

        return g.fromJson(json, RedemptionOrder.class);
    }

    /**
     * Reads a JSON array into a List of RedemptionOrder; the TypeToken gives Gson the element
     * type, and the concrete list class is whichever one Gson picks for List.
     */
    public static List<RedemptionOrder> toList(String json) {
        Gson g = new Gson();
        Type list = new TypeToken<List<RedemptionOrder>>() {
        }.getType();
        return g.fromJson(json, list);
    }

    public Redemption getOrderModel() {
        return OrderModel;
    }

    public void setOrderModel(Redemption orderModel) {
        OrderModel = orderModel;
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
}
