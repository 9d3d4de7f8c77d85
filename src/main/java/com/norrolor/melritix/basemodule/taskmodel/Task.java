/*
 * Holds one task group: an id plus its list of TaskDetail entries. It converts to and from JSON
 * with Gson. deserilizeList reads a JSON array of groups, and uses a TypeToken so that Gson builds
 * TaskDetail objects inside each list.
 */
package com.norrolor.melritix.basemodule.taskmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Task {

	/**
	 * Gson uses field names as they stand, so the JSON keys are TaskGroupId and TaskList.
	 */
	private String TaskGroupId;

	private ArrayList<TaskDetail> TaskList;

	public String toJson(){
		Gson gson = new Gson();
		String json = gson.toJson(this);
		return json;
	}

	public static ArrayList<Task> deserilizeList(String json ){
		Gson gson = new Gson();
		java.lang.reflect.Type type = new TypeToken<ArrayList<Task>>(){}.getType();
		ArrayList<Task> taskList = gson.fromJson(json, type);

		return taskList;
	}
	public String getTaskGroupId() {
		return TaskGroupId;
	}

	public void setTaskGroupId(String taskGroupId) {
		this.TaskGroupId = taskGroupId;
	}

	public ArrayList<TaskDetail> getTaskList() {
		return TaskList;
	}

	public void setTaskList(ArrayList<TaskDetail> taskList) {
		this.TaskList = taskList;
	}

}
