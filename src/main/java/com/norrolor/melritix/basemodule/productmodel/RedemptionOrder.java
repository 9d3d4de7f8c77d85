package com.norrolor.melritix.basemodule.productmodel;

import com.google.b.c.a_2;
import com.google.b.j;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Wraps a Redemption with its totals. TotalGoldCoin and TotalDiamond are plain ints, 0 until set,
 * and nothing checks them against the products.
 */
public class RedemptionOrder {
    private Redemption OrderModel;
    private int TotalGoldCoin;
    private int TotalDiamond;

    public static RedemptionOrder parse(String json) {
        j g = new j();

        return g.a(json, RedemptionOrder.class);
    }

    public static List<RedemptionOrder> toList(String json) {
        j g = new j();
        // Targets List rather than ArrayList, unlike the other list helpers, so callers get only
        // the List interface.
        Type list = new a_2<List<RedemptionOrder>>() {
        }.getType();
        return g.a(json, list);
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
