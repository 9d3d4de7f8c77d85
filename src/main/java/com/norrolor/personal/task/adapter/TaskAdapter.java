/*
 * Adapts a list of Task groups for an ExpandableListView. Each group is a fixed-height blank
 * spacer and each child is a TaskDetailView bound to one TaskDetail. The list passed to the
 * constructor is kept and changed in place by clearTasks and addTasks.
 */
package com.norrolor.personal.task.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.norrolor.melritix.basemodule.taskmodel.Task;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.task.view.TaskDetailView;

import java.util.List;

public class TaskAdapter extends BaseExpandableListAdapter {
    private List<Task> tasks;
    private Context context;

    public TaskAdapter(Context context, List<Task> tasks){
        this.tasks = tasks;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return tasks.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Children come from the group's task list. For groups holding 3 and 1 details, the counts
        // are 3 and 1, and getGroupCount is 2.
        return tasks.get(i).getTaskList().size();
    }

    @Override
    public Object getGroup(int i) {
        return tasks.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return tasks.get(i).getTaskList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Every id is 0 and ids are reported as unstable, so the list cannot track rows by id
        // across changes.
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {


        if(view == null){
            view = new View(context);
        }
        // Groups are always shown expanded as a transparent spacer
        ((ExpandableListView)viewGroup).expandGroup(i);
        // The height is 21 passed through AppUtils.toPixels; the cast above requires this adapter
        // to be attached to an ExpandableListView.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.toPixels(context, 21.0F)));
        view.setBackgroundResource(android.R.color.transparent);
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        if(view == null){
            view = new TaskDetailView(context);
        }
        ((TaskDetailView)view).bindDetail(tasks.get(i).getTaskList().get(i1));
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    public void addTasks(List<Task> addedTasks){
        this.tasks.addAll(addedTasks);
        this.notifyDataSetChanged();
    }

    public void clearTasks(){
        // Does not notify the list, so addTasks has to follow, as in TaskFragment, before the list
        // redraws.
        this.tasks.clear();
    }
}
