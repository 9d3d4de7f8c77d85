/*
 * Hosts TaskFragment below a toolbar that shows the task title in its own TextView, with
 * navigation taps going back through BackClickListener.
 */
package com.norrolor.personal.task;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;

public class TaskActivity extends BaseActivity{

    private TextView titleView14;
    private TextView subTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(AppResources.Color2.background_shan_chen);
        this.setContentView(AppResources.LayoutRes.toolbar_activity);
        onAppForegrounded();

        // Runs only after the toolbar is set up; every onCreate call puts a new TaskFragment in
        // the frame, replacing what it holds.
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, new TaskFragment()).commit();
    }

    private void onAppForegrounded() {
        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        titleView14 = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        subTitleView = (TextView) toolbar.findViewById(AppResources.IdRes.sub_title);
        titleView14.setText(getString(AppResources.StringIds.task_title));
        // Cleared so that the only title shown is the text set in titleView14.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
    }
}
