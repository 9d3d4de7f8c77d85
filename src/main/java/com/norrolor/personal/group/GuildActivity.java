/*
 * Shows a GuildFragment under a toolbar whose custom title is the "title_name" intent extra, and
 * passes all intent extras to the fragment as its arguments. The toolbar is set up before the
 * fragment is added. Navigation clicks go to GuildBackListener. The activity is registered with
 * the personal EventBusUtil only between onStart and onStop.
 */
package com.norrolor.personal.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.util.EventBusUtil;

public class GuildActivity extends BaseActivity {

    boolean hasBackStack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background is set to plain white before the content view is inflated.
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        setContentView(AppResources.LayoutRes.toolbar_activity);
        onAppForegrounded();
        showGuildFragment();
    }

    private void onAppForegrounded() {

        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        TextView titleView9 = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        Intent intent = getIntent();
        titleView9.setText(intent.getStringExtra("title_name"));
        // Blanking the built-in title before setSupportActionBar leaves only the custom title view
        // visible.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new GuildBackListener(this));
    }

    private void showGuildFragment() {
        Fragment fragFront = new GuildFragment();
        Bundle extras = getIntent().getExtras();
        fragFront.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragFront).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with the unregister call in onStop.
        EventBusUtil.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
