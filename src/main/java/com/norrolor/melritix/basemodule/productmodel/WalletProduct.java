/*
 * Holds a product with a quantity, an app user id and a summary id, and converts it to and from
 * JSON with Gson; toString returns the JSON text, not a short label.
 */
package com.norrolor.melritix.basemodule.productmodel;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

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
        Gson g = new Gson();
        return g.fromJson(json, WalletProduct.class);
    }

    /**
     * Parses a JSON array into an ArrayList of WalletProduct, using a TypeToken to keep the
     * element type.
     */
    public static ArrayList<WalletProduct> deserilizeList(String json) {
        Gson g = new Gson();
        Type type = new TypeToken<ArrayList<WalletProduct>>() {
        }.getType();
        return g.fromJson(json, type);
    }

    @Override
    public String toString() {
        Gson g = new Gson();
        return g.toJson(this);
    }
}
