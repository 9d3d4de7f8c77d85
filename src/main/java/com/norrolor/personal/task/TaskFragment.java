/*
 * Shows tasks as an expandable list with pull-to-refresh. Each onResume and each swipe queue a
 * FetchTasksJob, which posts either a TaskListResult or an ErrorResult. These reach the
 * onEventMainThread handlers only while the fragment is registered, between onStart and onStop. A
 * result replaces the adapter's contents, and either event stops the refresh spinner.
 */
package com.norrolor.personal.task;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.taskmodel.Task;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.PageTrackFragment;
import com.norrolor.personal.helper.ViewHelper;
import com.norrolor.personal.task.adapter.TaskAdapter;
import com.norrolor.personal.task.job.FetchTasksJob;
import com.norrolor.personal.task.result.TaskListResult;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.util.ToastUtil;

import java.util.ArrayList;

public class TaskFragment extends PageTrackFragment {
    private ExpandableListView expandableList;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Package-visible so ChildClickListener can look up the tapped TaskDetail; created in
     * onCreate, before any view exists.
     */
    TaskAdapter adapter;

    /**
     * Built during field initialisation with this fragment, so both exist before onViewCreated
     * attaches them.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);
    private ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new TaskAdapter(getActivity(), new ArrayList<Task>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(AppResources.LayoutRes.fragment_task, container, false);

        expandableList = (ExpandableListView) v.findViewById(AppResources.IdRes.expand_listview);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(AppResources.IdRes.pull_refresh);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        expandableList.setAdapter(adapter);
        expandableList.setOnChildClickListener(childClickListener);
        // Removes the expand arrow; the adapter expands each group itself when it draws it.
        expandableList.setGroupIndicator(null);
        expandableList.setSelector(AppResources.Color2.transparent);

        refreshLayout.setColorSchemeColors(getResources().getColor(AppResources.Color2.theme_color));
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * Errors show a toast and stop the refresh spinner.
     */
    public void onEventMainThread(ErrorResult error) {
        ToastUtil.showError(error.getError(), getActivity());
        refreshLayout.setRefreshing(false);
    }

    public void onEventMainThread(TaskListResult result) {
        // Clearing first makes each result replace the list; addTasks then notifies the list once,
        // covering both steps.
        adapter.clearTasks();
        adapter.addTasks(result.getTasks());
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBusUtil.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Events posted after this are not delivered here, so a job that finishes while the
        // fragment is stopped leaves the list unchanged until the next onResume fetch.
        EventBusUtil.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        ViewHelper.stopRefreshLater(refreshLayout);
        // Every return to the screen fetches again, without waiting for a swipe.
        MyApplication.getInstance().getJobManager().addJob(new FetchTasksJob());
    }

    @Override
    public String getPageName() {
        return TaskFragment.class.getSimpleName();
    }
}
