/*
 * A push notification record read from JSON with Gson, which fills even the private fields by
 * their exact names. The int ActionType becomes an ActionTypeEnum through getActionTypeEnum for
 * callers to switch on; deserialise and deserialiseList parse one item or an array, and toString
 * writes JSON back.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Notification {

	private int HistoryId; // 记录Id
	private String Image; // 图片Url
	private int ActionType; // Action类型
	private int PnTo;
	private String Title; // 标题
	private String URL; // 跳转Url
	private String Html; // Html内容
	private String CreateDate; // 创建日期

	public int getHistoryId() {
		return HistoryId;
	}

	public void setHistoryId(final int historyId) {
		HistoryId = historyId;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(final String image) {
		Image = image;
	}

	public int getPnTo() {
		return PnTo;
	}

	public void setPnTo(final int pnTo) {
		PnTo = pnTo;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(final String title) {
		Title = title;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(final String uRL) {
		URL = uRL;
	}

	public String getHtml() {
		return Html;
	}

	public void setHtml(final String html) {
		Html = html;
	}

	public int getActionType() {
		return ActionType;
	}

	public void setActionType(final int actionType) {
		ActionType = actionType;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(final String createDate) {
		CreateDate = createDate;
	}

	/**
	 * Unknown codes come back as NONE rather than failing, through the int valueOf below.
	 */
	public ActionTypeEnum getActionTypeEnum() {
		return ActionTypeEnum.valueOf(getActionType());
	}

	public static enum ActionTypeEnum {

		/**
		 * Codes are the integer values carried in ActionType; they must stay unique because
		 * valueOf returns the first match.
		 */
		NONE(0), URL(1), SCREEN(2), HTML(3), DIRECT_MESSAGE(4), POST(5);

		private int value;

		private ActionTypeEnum(final int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Overloads the generated valueOf(String) with a linear search by code; a code not listed,
		 * such as 9 or -1, yields NONE, while 3 yields HTML.
		 */
		public static ActionTypeEnum valueOf(final int value) {
			ActionTypeEnum result = NONE;
			for (final ActionTypeEnum e : values()) {
				if (e.value == value) {
					result = e;
					break;
				}
			}
			return result;
		}
	}

	@Override
	public String toString() {
		final Gson json = new Gson();
		return json.toJson(this);
	}

	public static Notification deserialise(final String json) {
		final Gson gson = new Gson();
		final Notification o = gson.fromJson(json, Notification.class);
		return o;
	}

	public static ArrayList<Notification> deserialiseList(final String json) {

		final Gson gson = new Gson();

		final ArrayList<Notification> list = gson.fromJson(json, new TypeToken<ArrayList<Notification>>() {
		}.getType());
		return list;
	}
}
