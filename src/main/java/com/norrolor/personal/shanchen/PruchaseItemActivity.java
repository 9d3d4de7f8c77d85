/*
 * Hosts PurchaseItemFragment under a toolbar whose title comes from the "title_name" extra. It
 * passes the whole extras bundle, which PurchaseClickListener filled from the detail screen's
 * arguments, to the fragment as its arguments. The navigation icon routes to onBackPressed through
 * PurchaseBackListener.
 */
package com.norrolor.personal.shanchen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;

public class PruchaseItemActivity extends BaseActivity {
    TextView titleView12;
    TextView subTitleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.toolbar_activity);
        onAppForegrounded();
        Fragment fragment = new PurchaseItemFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragment).commit();
    }

    private void onAppForegrounded(){
        Toolbar toolbar = (Toolbar) findViewById(AppResources.IdRes.toolbar);
        titleView12 = (TextView) toolbar.findViewById(AppResources.IdRes.title);
        subTitleView = (TextView) toolbar.findViewById(AppResources.IdRes.sub_title);
        titleView12.setText(getIntent().getStringExtra("title_name"));
        // Blanking the toolbar's own title leaves the layout's title view as the only title shown.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        // Attach it to the activity
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new PurchaseBackListener(this));
    }
}
