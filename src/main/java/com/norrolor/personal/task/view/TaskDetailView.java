/*
 * Inflates the task layout into itself once, at construction, and keeps its four text views.
 * bindDetail then fills them from a TaskDetail: the action name, the earned points with a plus
 * sign in front, the description, and a total-over-limit counter.
 */
package com.norrolor.personal.task.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.taskmodel.TaskDetail;
import com.norrolor.personal.AppResources;

public class TaskDetailView extends LinearLayout {
    private TextView titleView;
    private TextView countView;
    private TextView pointView;
    private TextView itemView;

    public TaskDetailView(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        View.inflate(getContext(), AppResources.LayoutRes.view_task, this);

        titleView = (TextView) findViewById(AppResources.IdRes.title);
        countView = (TextView) findViewById(AppResources.IdRes.count);
        pointView = (TextView) findViewById(AppResources.IdRes.point);
        itemView = (TextView) findViewById(AppResources.IdRes.item);
    }

    /**
     * Works only after construction, because the text views are looked up in initView. For
     * example, an earn of 5 shows "+ 5", and a total of 30 with a limit of 50 shows "30/50".
     */
    public void bindDetail(TaskDetail detail) {
        titleView.setText(detail.getActionName());
        pointView.setText("+ " + String.valueOf(detail.getActionPointEarn()));
        itemView.setText(detail.getActionDescription());
        countView.setText(detail.getTotalPoint() + "/" + detail.getPointLimit());
    }
}
