package com.norrolor.melritix.basemodule.productmodel;

import com.google.b.c.a_2;
import com.google.b.j;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One product held by an app user, with its Quantity. Here Quantity is public, unlike Product's
 * private Quantity.
 */
public class WalletProduct {
    public String WalletSummaryId;
    public String AppUserId;
    public Product ProductModel;
    public int Quantity;
    public String CreatedDate;
    public String CreatedUser;
    public String UpdatedDate;
    public String UpdatedUser;

    public static WalletProduct deserialize(String json) {
        j g = new j();
        return g.a(json, WalletProduct.class);
    }

    /**
     * The name is spelled deserilizeList, and callers must use it as it stands.
     */
    public static ArrayList<WalletProduct> deserilizeList(String json) {
        j g = new j();
        Type type = new a_2<ArrayList<WalletProduct>>() {
        }.getType();
        return g.a(json, type);
    }

    @Override
    public String toString() {
        j g = new j();
        return g.a(this);
    }
}
