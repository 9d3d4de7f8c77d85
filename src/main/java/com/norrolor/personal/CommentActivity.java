/*
 * Hosts CommentsFragment under a custom action bar with a blank title and a header of music
 * controls. onCreate looks up the action bar and header views, wires back navigation and installs
 * the bar. It then binds the seek bar and header buttons to MusicBackgroundService. Last, it
 * replaces the frame with a fragment built from the launch extras.
 */
package com.norrolor.personal;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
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

public class CommentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        View customActionBarView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.actionbar_view, null);
        this.titleView = (TextView) customActionBarView.findViewById(R.id.label_one);
        this.subtitleView = (TextView) customActionBarView.findViewById(R.id.label_two);
        this.actionButton = (ImageButton) customActionBarView.findViewById(R.id.img_btn1);
        // Leaves the action bar title empty on this screen.
        this.titleView.setText("");
        this.progressBar = (SeekBar) findViewById(R.id.seekbar);
        // Assigns the header buttons before bindControls reads them.
        onAppForegrounded();
        AppUtils.bindBackClick(this, this.actionButton);
        AppUtils.setupActionBar(getSupportActionBar(), customActionBarView);
        MusicBackgroundService.bindControls(this.progressBar, this.optionsButton, this.closeButton, this.shareButton);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is built from every launch extra; the bundle is null if the activity was
        // started without extras.
        transaction.replace(R.id.frameLayout, CommentsFragment.newInstance(getIntent().getExtras()));
        transaction.commit();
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
    }
}
