/*
 * Hosts the polling screen: it lays out a toolbar, titles it from the launching intent, and places
 * a PollingTabsFragment that receives the intent's extras as its arguments. The toolbar's
 * navigation icon acts as back.
 */
package com.norrolor.personal.polling;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;

public class PollingActivity extends BaseActivity{

    private TextView titleView;
    private TextView subTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.toolbar_activity);
        // Must follow setContentView, since it looks up the toolbar in that layout.
        onAppForegrounded();

        getWindow().setBackgroundDrawableResource(AppResources.Color2.font_gray);

        Fragment fragment = new PollingTabsFragment();
        // Passes the extras on so the fragment can read them through getArguments; with no extras
        // the arguments are null.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(
                AppResources.IdRes.frameLayout, fragment).commit();

    }


    private void onAppForegrounded() {
        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        titleView = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        subTitleView = (TextView) toolbar.findViewById(AppResources.IdRes.sub_title);
        titleView.setText(getIntent().getStringExtra("title_name"));
        // Clears the toolbar's own title so only the custom title view shows text.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new PollingBackClickListener(PollingActivity.this));
    }



}
