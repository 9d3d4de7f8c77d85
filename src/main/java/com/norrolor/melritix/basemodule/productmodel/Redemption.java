/*
 * Holds one order with its product list, a status code and name, and creation and update stamps
 * kept as strings, and converts it to and from JSON with Gson. All fields are private, yet Gson
 * reads and writes them by their capitalised names, so JSON keys must match those names exactly;
 * the getters and setters give other code access. parse and parseList build new instances, while
 * toJson writes the current one.
 */
package com.norrolor.melritix.basemodule.productmodel;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Redemption {
    /**
     * Holds full Product objects, each parsed with Product's own field mapping; it stays null when
     * the JSON lacks the key, since no initializer sets it.
     */
    private ArrayList<Product> OrderProductList;
    private String OrderId;
    private String OrderStatus;
    private String OrderStatusName;
    private String CreatedDate;
    private String CreatedUser;
    private String UpdatedDate;
    private String UpdatedUser;

    public String toJson() {
        Gson g = new Gson();
        return g.toJson(this);
    }

    public static Redemption parse(String json) {
        Gson g = new Gson();
        return g.fromJson(json, Redemption.class);
    }

    public static ArrayList<Redemption> parseList(String json) {
        Gson g = new Gson();
        // The TypeToken keeps the ArrayList<Redemption> element type, so Gson builds Redemption
        // elements.
        Type type = new TypeToken<ArrayList<Redemption>>() {
        }.getType();
        return g.fromJson(json, type);
    }

    public ArrayList<Product> getOrderProductList() {
        return OrderProductList;
    }

    public void setOrderProductList(ArrayList<Product> orderProductList) {
        OrderProductList = orderProductList;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedUser() {
        return CreatedUser;
    }

    public void setCreatedUser(String createdUser) {
        CreatedUser = createdUser;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    public String getUpdatedUser() {
        return UpdatedUser;
    }

    public void setUpdatedUser(String updatedUser) {
        UpdatedUser = updatedUser;
    }
}
