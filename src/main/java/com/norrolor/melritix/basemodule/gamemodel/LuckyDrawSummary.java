/*
 * Holds one draw's settings and the remaining counts, which Gson maps to and from JSON with field
 * names as keys. toJson and deserialize round-trip the object. The getters and setters pass values
 * through unchanged, so missing keys read as null strings, a null ToolProduct or int 0.
 */
package com.norrolor.melritix.basemodule.gamemodel;

import com.norrolor.melritix.basemodule.productmodel.Product;
import com.google.gson.Gson;

public class LuckyDrawSummary {
    private String DrawName;
    private String CreateDate;
    private String Rules;
    private int DrawId;
    private int PointConversionRate;
    private int DrawsPerDay;
    /**
     * Kept exactly as received or set; no method in this class changes it, so a count stays the
     * same until setRemainingDrawCount or a new deserialize replaces it.
     */
    private int RemainingDrawCount;
    private int RemainingToolCount;
    private Product ToolProduct;

    public String getDrawName() {
        return DrawName;
    }

    public void setDrawName(String drawName) {
        DrawName = drawName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getRules() {
        return Rules;
    }

    public void setRules(String rules) {
        Rules = rules;
    }

    public int getDrawId() {
        return DrawId;
    }

    public void setDrawId(int drawId) {
        DrawId = drawId;
    }

    public int getPointConversionRate() {
        return PointConversionRate;
    }

    public void setPointConversionRate(int pointConversionRate) {
        PointConversionRate = pointConversionRate;
    }

    public int getDrawsPerDay() {
        return DrawsPerDay;
    }

    public void setDrawsPerDay(int drawsPerDay) {
        DrawsPerDay = drawsPerDay;
    }

    public int getRemainingDrawCount() {
        return RemainingDrawCount;
    }

    public void setRemainingDrawCount(int remainingDrawCount) {
        RemainingDrawCount = remainingDrawCount;
    }

    public int getRemainingToolCount() {
        return RemainingToolCount;
    }

    public void setRemainingToolCount(int remainingToolCount) {
        RemainingToolCount = remainingToolCount;
    }

    public Product getToolProduct() {
        return ToolProduct;
    }

    public void setToolProduct(Product toolProduct) {
        ToolProduct = toolProduct;
    }

    /**
     * Writes each non-null field under its own name and nests ToolProduct as an object, so
     * deserialize on this output gives back the same values.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * A null json argument returns null, and keys that match no field are skipped.
     */
    public static LuckyDrawSummary deserialize(String json) {
        return new Gson().fromJson(json, LuckyDrawSummary.class);
    }

}
