/*
 * Hosts one ActivityEventFragment under a toolbar. onCreate sets the layout and window background,
 * sets up the toolbar, then passes the launching intent's extras to the fragment as its arguments
 * and swaps it into the frame layout. The toolbar shows the intent's "title_name" extra in its own
 * title view, and its navigation button acts as back.
 */
package com.norrolor.personal.activityevent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.personal.AppResources;

public class ActivityEventAcitivty extends AppCompatActivity {

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutRes.toolbar_activity);
        getWindow().setBackgroundDrawableResource(AppResources.ColorRes.background_activity_event);
        setupToolbar();

        Fragment frag = new ActivityEventFragment();
        // Extras are passed only when present. The fragment reads a "category_object" argument in
        // its onCreate, so launching without extras leaves it with no arguments.
        if (getIntent() != null && getIntent().getExtras() != null) {
            frag.setArguments(getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, frag).commit();
    }

    private void setupToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);

        titleView = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        titleView.setText(getIntent().getStringExtra("title_name"));

        // Clears the toolbar's built-in title before it becomes the action bar, so only the
        // separate title view shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

    }

}
