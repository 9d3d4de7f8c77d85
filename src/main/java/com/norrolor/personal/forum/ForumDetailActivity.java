/*
 * Shows a ForumDetailFragment in the shared toolbar layout on a white background. The toolbar
 * carries a fixed watch_post title and sends navigation clicks to BackClickListener. The subtitle
 * view is looked up but not filled.
 */
package com.norrolor.personal.forum;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;

public class ForumDetailActivity extends BaseActivity {

    private TextView subTitleView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.toolbar_activity);
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        onAppForegrounded();

        ForumDetailFragment fragment = new ForumDetailFragment();

        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragment).commit();
    }

    private void onAppForegrounded() {
        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);

        titleView = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        titleView.setText(getString(AppResources.StringIds.watch_post));
        subTitleView = (TextView) toolbar.findViewById(AppResources.IdRes.sub_title);

        // Clears the built-in title so only the custom title view shows text.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
    }

}
