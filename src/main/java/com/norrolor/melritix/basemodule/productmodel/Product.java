/*
 * Holds a product with its type code, publish and purchase flags, a nested product, stock data and
 * lists of attachments and prices, and converts it to and from JSON with Gson. Gson matches JSON
 * keys to the capitalised field names exactly. The static deserialize and deserializeList build
 * new instances, toJson writes the current one, and isContain maps ProductType through
 * ProductItemType before comparing.
 */
package com.norrolor.melritix.basemodule.productmodel;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Product {

    public int ProductId;
    public int ProductType;
    public String AppId;
    public String Name;
    public String Description;
    public String CreatedDate;
    public String CreatedUser;
    public String UpdatedDate;
    public String UpdatedUser;
    public String VersionKey;
    public boolean IsPublish;
    public boolean IsAllowPurchase;
    /**
     * A Product nested in a Product; Gson fills it with the same field mapping, as deep as the
     * JSON nests.
     */
    public Product ProductModel;
    public StockModel StockModel;
    /**
     * Both lists start empty, so a product built here or parsed from JSON that omits these keys
     * still has a list; Gson builds the object through the implicit no-arg constructor, so these
     * initializers run.
     */
    public ArrayList<AttachmentList> AttachmentList = new ArrayList<>();
    public ArrayList<PriceList> PriceList = new ArrayList<>();

    /**
     * Private, yet Gson still reads and writes it under the key Quantity, since Gson maps
     * non-transient fields regardless of access; other code reaches it through getQuantity and
     * setQuantity.
     */
    private int Quantity;

    /**
     * True when ProductType maps to type; for example ProductType 2 gives VIRTUAL, while 0, the
     * default when the key is missing, gives NONE.
     */
    public boolean isContain(ProductItemType type) {
        return ProductItemType.convert(ProductType) == type;
    }

    public String toJson() {
        Gson g = new Gson();
        return g.toJson(this);
    }

    public static Product deserialize(String json) {
        Gson g = new Gson();
        return g.fromJson(json, Product.class);
    }

    public static ArrayList<Product> deserializeList(String json) {
        Gson g = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Product
        // elements instead of generic maps.
        Type type = new TypeToken<ArrayList<Product>>() {
        }.getType();
        return g.fromJson(json, type);
    }

    public enum ProductItemType {
        /**
         * Returned by convert for any unmatched code; its own code 999999 also maps to it.
         */
        NONE(999999),
        ACTUAL(1),
        VIRTUAL(2);
        private final int value;

        ProductItemType(int value) {
            this.value = value;
        }

        /**
         * Linear scan over values(); returns the first constant whose code equals value, else
         * NONE.
         */
        public static ProductItemType convert(int value) {
            for (ProductItemType t : ProductItemType.values()) {
                if (t.value() == value)
                    return t;
            }
            return NONE;
        }

        public int value() {
            return value;
        }
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public int getProductType() {
        return ProductType;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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

    public String getVersionKey() {
        return VersionKey;
    }

    public void setVersionKey(String versionKey) {
        VersionKey = versionKey;
    }

    public boolean isPublish() {
        return IsPublish;
    }

    public void setIsPublish(boolean isPublish) {
        IsPublish = isPublish;
    }

    public boolean isAllowPurchase() {
        return IsAllowPurchase;
    }

    public void setIsAllowPurchase(boolean isAllowPurchase) {
        IsAllowPurchase = isAllowPurchase;
    }

    public Product getProductModel() {
        return ProductModel;
    }

    public void setProductModel(Product productModel) {
        ProductModel = productModel;
    }

    public StockModel getStockModel() {
        return StockModel;
    }

    public void setStockModel(StockModel stockModel) {
        StockModel = stockModel;
    }

    public ArrayList<AttachmentList> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(ArrayList<AttachmentList> attachmentList) {
        AttachmentList = attachmentList;
    }

    public ArrayList<PriceList> getPriceList() {
        return PriceList;
    }

    public void setPriceList(ArrayList<PriceList> priceList) {
        PriceList = priceList;
    }
}
