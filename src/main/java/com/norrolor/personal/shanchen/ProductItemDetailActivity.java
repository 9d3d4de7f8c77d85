/*
 * Hosts ProductItemDetailFragment under a transparent toolbar and hands the launching intent's
 * extras to it unchanged as arguments, so keys such as "product", "disable_item" and "other_item"
 * reach the fragment. The toolbar is set up before the fragment transaction, and its navigation
 * icon routes to onBackPressed.
 */
package com.norrolor.personal.shanchen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;

public class ProductItemDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.toolbar_transparent_activity);
        onAppForegrounded();
        Fragment fragment = new ProductItemDetailFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragment).commit();
    }

    private void onAppForegrounded(){
        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        TextView titleView = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        // The toolbar's built-in title is blanked before it becomes the action bar, so no activity
        // label is drawn over the layout.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        // Attach it to the activity
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ProductItemDetailBackListener(this));
    }
}
