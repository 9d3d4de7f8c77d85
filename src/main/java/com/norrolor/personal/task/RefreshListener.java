/*
 * Handles the swipe-to-refresh gesture by queuing a new FetchTasksJob; the list changes only when
 * TaskFragment receives the job's result event.
 */
package com.norrolor.personal.task;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norrolor.personal.MyApplication;
import com.norrolor.personal.task.job.FetchTasksJob;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TaskFragment fragment;

    RefreshListener(TaskFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MyApplication.getInstance().getJobManager().addJob(new FetchTasksJob());
    }
}
