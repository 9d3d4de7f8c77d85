/*
 * Shows VideoListFragment below a toolbar whose custom title view shows the menu name cached for
 * the video screen. onCreate sets the layout first, because onAppForegrounded looks up the toolbar
 * in it. Only then does it hand the intent extras to the fragment, which reads its category from
 * them.
 */
package com.norrolor.personal.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.menu.cache.MenuCache;

public class VideoGalleryActivity extends BaseActivity {



    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.toolbar_activity);
        getWindow().setBackgroundDrawableResource(android.R.color.white);

        onAppForegrounded();
        Fragment fragment = new VideoListFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragment).commit();
    }

    private void onAppForegrounded() {
        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        titleView = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        titleView.setText(MenuCache.getNameByScreenId(this, ScreenModel.VIDEO_VIEW_LAYOUT));
        // Clears the toolbar's built-in title so that only the custom title view shows text.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        // Navigation clicks go through BackClickListener to onBackPressed.
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

    }

}
