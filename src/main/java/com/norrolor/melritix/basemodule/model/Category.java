/*
 * Models a category node in a tree. Each Category may hold a SubCategoryList of child categories
 * and names its parent by ParentCategoryId, along with a Sequence string and a PostType code.
 * Instances come from JSON singly or as a list, and Gson fills the nested lists recursively.
 * Equality and hashing use only CategoryId, so collections treat categories with the same id as
 * duplicates regardless of name or children.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Category {

    public static final int SORT_POST_TYPE = 1;

    public String CategoryId;

    public String CategoryName;

    public ArrayList<Category> SubCategoryList;

    public String ParentCategoryId;

    public String Sequence;

    public int PostType;
    
	public int getPostType() {
		return PostType;
	}

	public void setPostType(int postType) {
		PostType = postType;
	}

	public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public ArrayList<Category> getSubCategoryList() {
        return SubCategoryList;
    }

    public void setSubCategoryList(ArrayList<Category> subCategoryList) {
        SubCategoryList = subCategoryList;
    }

    public String getParentCategoryId() {
        return ParentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        ParentCategoryId = parentCategoryId;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String sequence) {
        Sequence = sequence;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static Category deserialize(String json) {
        return new Gson().fromJson(json, Category.class);
    }

    /**
     * The TypeToken subclass carries the element type, so each list item becomes a Category,
     * including nested sub-categories.
     */
    public static ArrayList<Category> deserilizeList(String json) {

        TypeToken<ArrayList<Category>> sdfsdfs = new TypeToken<ArrayList<Category>>() {
        };

        return new Gson().fromJson(json, sdfsdfs.getType());
    }

    /**
     * Static accessor that always returns the constant 1.
     */
    public static int getSORT_POST_TYPE() {
        return SORT_POST_TYPE;
    }

    @Override
    public boolean equals(Object o) {
        // True for the same instance, or for another Category with an equal CategoryId; two
        // categories whose ids are both null are also equal.
        return this == o || (o instanceof Category && (getCategoryId() != null ? getCategoryId().equals(((Category)o)
                        .getCategoryId()) : ((Category)o).getCategoryId() == null));
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and a null id hashes to 0.
        return getCategoryId() != null ? getCategoryId().hashCode() : 0;
    }
}
