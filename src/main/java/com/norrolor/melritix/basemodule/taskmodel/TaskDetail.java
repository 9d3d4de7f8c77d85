/*
 * Describes one action with its name, description, screen and menu ids and three point counters,
 * and turns it into JSON and back with Gson. Task embeds these objects in its TaskList.
 */
package com.norrolor.melritix.basemodule.taskmodel;

import com.google.gson.Gson;

public class TaskDetail {

	private String ActionName;
	private String ActionDescription;
	/**
	 * These public fields are serialized just like the private ones, because Gson reads fields
	 * rather than getters or setters.
	 */
	public int ScreenId;
	public int MenuId;
	private int TotalPoint;
	private int PointLimit;
	private int ActionPointEarn;

	public String toJson(){
		Gson gson = new Gson();
		String json = gson.toJson(this);
		return json;
	}

	/**
	 * Keys absent from the JSON leave their fields at the defaults, so strings stay null and ints
	 * stay 0. Gson matches keys by exact field name, such as "ActionPointEarn".
	 */
	public static TaskDetail deserialize(String json ){
		Gson gson = new Gson();
		TaskDetail detail = gson.fromJson(json, TaskDetail.class);

		return detail;
	}
	public String getActionName() {
		return ActionName;
	}
	public void setActionName(String actionName) {
		this.ActionName = actionName;
	}
	public String getActionDescription() {
		return ActionDescription;
	}
	public void setActionDescription(String actionDescription) {
		this.ActionDescription = actionDescription;
	}
	public int getScreenId() {
		return ScreenId;
	}
	public void setScreenId(int screenId) {
		this.ScreenId = screenId;
	}
	public int getMenuId() {
		return MenuId;
	}
	public void setMenuId(int menuId) {
		this.MenuId = menuId;
	}
	public int getTotalPoint() {
		return TotalPoint;
	}

	public void setTotalPoint(int totalPoint) {
		this.TotalPoint = totalPoint;
	}

	public int getPointLimit() {
		return PointLimit;
	}

	public void setPointLimit(int pointLimit) {
		this.PointLimit = pointLimit;
	}

	public int getActionPointEarn() {
		return ActionPointEarn;
	}

	public void setActionPointEarn(int actionPoint) {
		this.ActionPointEarn = actionPoint;
	}

}
