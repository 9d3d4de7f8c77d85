/*
 * Shows AboutMeFragment under a custom action bar, with a header of music controls above it.
 * onCreate inflates the action bar, looks up the header views, wires back navigation and installs
 * the bar. It then binds the seek bar and three header buttons to MusicBackgroundService and
 * places the fragment in the frame.
 */
package com.norrolor.personal;

import android.os.Bundle;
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

public class AboutMeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        // Inflated with no parent, so these lookups search only this detached tree until
        // setupActionBar attaches it.
        View customActionBarView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.actionbar_view, null);
        this.titleView = (TextView) customActionBarView.findViewById(R.id.label_one);
        this.subtitleView = (TextView) customActionBarView.findViewById(R.id.label_two);
        this.actionButton = (ImageButton) customActionBarView.findViewById(R.id.img_btn1);
        ((ImageView) findViewById(R.id.image_bg)).setVisibility(8);
        // Must run before bindControls, which receives the buttons looked up here.
        onAppForegrounded();
        AppUtils.bindBackClick(this, this.actionButton);
        AppUtils.setupActionBar(getSupportActionBar(), customActionBarView);
        this.titleView.setText(R.string.app_name);
        this.progressBar = (SeekBar) findViewById(R.id.seekbar);
        MusicBackgroundService.bindControls(this.progressBar, this.optionsButton, this.closeButton, this.shareButton);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new AboutMeFragment()).commit();
    }

    private void onAppForegrounded() {
        this.optionsButton = (ImageButton) findViewById(R.id.img1);
        this.closeButton = (ImageButton) findViewById(R.id.img2);
        this.shareButton = (ImageButton) findViewById(R.id.img3);
        this.contentLayout = (RelativeLayout) findViewById(R.id.imgLayout);
        this.avatarView = (ImageView) findViewById(R.id.img5);
        this.coverView = (ImageView) findViewById(R.id.img4);
        this.marqueeTitle = (TextView) findViewById(R.id.label_one);
        ViewHelper.setupHeader(this, this.contentLayout, this.avatarView, this.optionsButton, this.closeButton, this.shareButton, this.marqueeTitle, this.coverView);
        // The cover image neither takes focus nor handles taps itself.
        this.coverView.setFocusable(false);
        this.coverView.setClickable(false);
    }
}
