/*
 * Hosts a single MenuListFragment under a custom toolbar. onCreate sets the layout and window
 * background, then builds the toolbar, then hands the launching intent's extras to the fragment,
 * which reads its menu from them. The toolbar shows the intent's "title_name" extra in its own
 * TextView rather than the built-in title.
 */
package com.norrolor.personal.game;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.personal.AppResources;

public class GameActivity extends AppCompatActivity {

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutRes.toolbar_activity);

        getWindow().setBackgroundDrawableResource(AppResources.Color2.background_activity_event);

        // Must run after setContentView, because it looks up the toolbar inside the inflated
        // layout.
        initToolbar();

        Fragment fragment = new MenuListFragment();
        // Passes every launch extra through, and MenuListFragment expects a "menu" string among
        // them.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragment).commit();


    }

    private void initToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);

        titleView = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        titleView.setText(getIntent().getStringExtra("title_name"));
        // Blanks the built-in title so only the custom title view shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(GameActivity.this));

    }
}
