/*
 * Hosts the photo grid. onCreate sets the toolbar layout and background, configures the toolbar,
 * then places a PhotoGridFragment in the frame with the launching intent's extras, which must
 * carry the serialized category that fragment reads. The toolbar's own title view shows the screen
 * name from the menu cache while the built-in title is blanked, and its navigation icon goes back.
 */
package com.norrolor.personal.photoalbum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.menu.cache.MenuCache;

public class PhotoAlbumActivity extends BaseActivity {
    private TextView titleView8;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.toolbar_activity);
        getWindow().setBackgroundDrawableResource(AppResources.Color2.background_shan_chen);
        // The toolbar is looked up in the layout just set, so this must follow setContentView.
        onAppForegrounded();

        Fragment gridViewFragment = new PhotoGridFragment();
        gridViewFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, gridViewFragment)
                .commit();
    }

    private void onAppForegrounded() {
        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        titleView8 = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        titleView8.setText(MenuCache.getNameByScreenId(this,ScreenModel.PHOTO_VIEW_LAYOUT));
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AlbumBackClickListener(this));
    }
}
