/*
 * A menu entry read from JSON that can nest through SubMenuList, so one deserialize call can build
 * a whole menu tree. Gson maps JSON keys to the public field names as written, and toString writes
 * the same fields back out. The getters and setters are plain accessors over those fields and over
 * three private fields for local display state.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Menu {
	public int MenuId;
	public int Sequence;
	public int ParentMenuId;
	public String Name;
	/**
	 * Dates are kept as raw strings; nothing here parses them.
	 */
	public String CreatedDate;
	public String UpdatedDate;
	public boolean IsDefault;
	public boolean IsHidden;
	public String ImageUrl;
	public String FileUrl;
	public int Result;
	public String lastDate;

	public ScreenModel ScreenModel;
	public Category CategoryModel;
	/**
	 * Child menus of the same type; it has no initialiser, so it is null rather than empty when
	 * the JSON has no SubMenuList key.
	 */
	public ArrayList<Menu> SubMenuList;
	/**
	 * Also null when the key is absent from the JSON.
	 */
	public ArrayList<Photo> BannerList;
	/**
	 * Gson still reads and writes private fields, so these three appear in toString output and are
	 * filled from JSON keys named resIcon, localDesc and isDisplayIcon if those keys are present.
	 */
	private int resIcon;
	private String localDesc;
	private boolean isDisplayIcon;

	public String toString() {
		Gson json = new Gson();
		return json.toJson(this);
	}

	public static Menu deserialize(String json) {
		Gson gson = new Gson();
		Menu Menu = gson.fromJson(json, Menu.class);
		return Menu;
	}

	/**
	 * Parses a JSON array; the TypeToken keeps the element type, so each item becomes a Menu
	 * rather than a generic map.
	 */
	public static ArrayList<Menu> deserilizeList(String json) {

		Gson gson = new Gson();

		ArrayList<Menu> list = gson.fromJson(json, new TypeToken<ArrayList<Menu>>() {
		}.getType());
		return list;
	}

	public boolean isDisplayIcon() {
		return isDisplayIcon;
	}

	/**
	 * Named with the Is prefix to pair with the isDisplayIcon getter above.
	 */
	public void setIsDisplayIcon(boolean isDisplayIcon) {
		this.isDisplayIcon = isDisplayIcon;
	}

	public int getMenuId() {
		return MenuId;
	}

	public void setMenuId(int menuId) {
		MenuId = menuId;
	}

	public int getSequence() {
		return Sequence;
	}

	public void setSequence(int sequence) {
		Sequence = sequence;
	}

	public int getParentMenuId() {
		return ParentMenuId;
	}

	public void setParentMenuId(int parentMenuId) {
		ParentMenuId = parentMenuId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getUpdatedDate() {
		return UpdatedDate;
	}

	public void setUpdatedDate(String updatedDate) {
		UpdatedDate = updatedDate;
	}

	public boolean isDefault() {
		return IsDefault;
	}

	public void setIsDefault(boolean isDefault) {
		IsDefault = isDefault;
	}

	public boolean isHidden() {
		return IsHidden;
	}

	public void setIsHidden(boolean isHidden) {
		IsHidden = isHidden;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getFileUrl() {
		return FileUrl;
	}

	public void setFileUrl(String fileUrl) {
		FileUrl = fileUrl;
	}

	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}

	public String getLastDate() {
		return lastDate;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}

	public ScreenModel getScreenModel() {
		return ScreenModel;
	}

	public void setScreenModel(ScreenModel screenModel) {
		ScreenModel = screenModel;
	}

	public Category getCategoryModel() {
		return CategoryModel;
	}

	public void setCategoryModel(Category categoryModel) {
		CategoryModel = categoryModel;
	}

	public ArrayList<Menu> getSubMenuList() {
		return SubMenuList;
	}

	public void setSubMenuList(ArrayList<Menu> subMenuList) {
		SubMenuList = subMenuList;
	}

	public ArrayList<Photo> getBannerList() {
		return BannerList;
	}

	public void setBannerList(ArrayList<Photo> bannerList) {
		BannerList = bannerList;
	}

	public int getResIcon() {
		return resIcon;
	}

	public void setResIcon(int resIcon) {
		this.resIcon = resIcon;
	}

	public String getLocalDesc() {
		return localDesc;
	}

	public void setLocalDesc(String localDesc) {
		this.localDesc = localDesc;
	}
}
