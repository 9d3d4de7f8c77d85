/*
 * Shows GalleryFragment under a toolbar titled from the title_name extra, with navigation handled
 * by GalleryBackClickListener. Each time the screen comes to the front, it stops the service
 * managed by ServiceController.
 */
package com.norrolor.personal;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.norrolor.personal.helper.ServiceController;

public class GalleryActivity extends BaseActivity {
    private TextView subTitleView;
    private TextView titleView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_activity);
        getWindow().setBackgroundDrawableResource(R.color.background_shan_chen);
        onAppForegrounded();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, GalleryFragment.newInstance());
        transaction.commit();
    }

    private void onAppForegrounded() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.titleView3 = (TextView) toolbar.findViewById(R.id.title);
        this.subTitleView = (TextView) toolbar.findViewById(R.id.sub_title);
        this.titleView3.setText(getIntent().getStringExtra("title_name"));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new GalleryBackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the service is stopped whenever the gallery
        // returns to view.
        ServiceController.stopService(this);
    }
}
