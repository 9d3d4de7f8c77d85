/*
 * Hosts ChatroomListFragment under a custom action bar titled from the title_name extra, with a
 * header of music controls. onCreate finds the action bar and header views, wires back navigation
 * and installs the bar. It then passes every launch extra on to the fragment. The music controls
 * are bound in onResume rather than onCreate, so they are bound again each time the screen returns
 * to the front.
 */
package com.norrolor.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norrolor.personal.controller.MusicBackgroundService;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ViewHelper;

public class ChatListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        View customActionBarView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.actionbar_view, null);
        this.titleView = (TextView) customActionBarView.findViewById(R.id.label_one);
        this.subtitleView = (TextView) customActionBarView.findViewById(R.id.label_two);
        this.actionButton = (ImageButton) customActionBarView.findViewById(R.id.img_btn1);
        // getStringExtra yields null when the launcher set no title_name.
        this.titleView.setText(getIntent().getStringExtra("title_name"));
        this.progressBar = (SeekBar) findViewById(R.id.seekbar);
        setupViews();
        AppUtils.bindBackClick(this, this.actionButton);
        AppUtils.setupActionBar(getSupportActionBar(), customActionBarView);
        // replace swaps out any fragment already in the frame, and the new fragment receives the
        // same extras bundle the activity was started with.
        onAppForegrounded();
    }

    private void onAppForegrounded() {
        Fragment fragment = new ChatroomListFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }

    private void setupViews() {
        this.optionsButton = (ImageButton) findViewById(R.id.img1);
        this.closeButton = (ImageButton) findViewById(R.id.img2);
        this.shareButton = (ImageButton) findViewById(R.id.img3);
        this.contentLayout = (RelativeLayout) findViewById(R.id.imgLayout);
        this.avatarView = (ImageView) findViewById(R.id.img5);
        this.coverView = (ImageView) findViewById(R.id.img4);
        this.marqueeTitle = (TextView) findViewById(R.id.label_one);
        ViewHelper.setupHeader(this, this.contentLayout, this.avatarView, this.optionsButton, this.closeButton, this.shareButton, this.marqueeTitle, this.coverView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so setupViews has already assigned the header buttons
        // bound here.
        MusicBackgroundService.bindControls(this.progressBar, this.optionsButton, this.closeButton, this.shareButton);
    }
}
