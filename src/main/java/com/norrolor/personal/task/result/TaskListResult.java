/*
 * Event carrying tasks parsed from JSON in its constructor, so parsing runs on the posting job's
 * thread.
 */
package com.norrolor.personal.task.result;

import com.norrolor.melritix.basemodule.taskmodel.Task;

import java.util.ArrayList;

public class TaskListResult {
    private ArrayList<Task> tasks;

    public TaskListResult(String json) {
        this.tasks = Task.deserilizeList(json);
    }

    public ArrayList<Task> getTasks() {
        return tasks;
    }
}
