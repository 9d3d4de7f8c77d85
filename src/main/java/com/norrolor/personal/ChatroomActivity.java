/*
 * Hosts CommentFragment2 under a custom action bar, with a header of music controls. onCreate
 * keeps the launch extras, looks up the action bar and header views, wires back navigation and
 * installs the bar. It then binds the seek bar and header buttons to MusicBackgroundService before
 * replacing the frame's content with a fragment built from those extras.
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

public class ChatroomActivity extends BaseActivity {
    /**
     * The action bar views live in these fields of this class, not in the inherited titleView,
     * subtitleView and actionButton.
     */
    private ImageButton imageButton;
    private TextView subtitleLabel;
    private TextView titleLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        // getExtras returns null when the activity was started without extras, and that value is
        // passed on unchanged.
        Bundle args = getIntent().getExtras();
        View customActionBarView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.actionbar_view, null);
        this.titleLabel = (TextView) customActionBarView.findViewById(R.id.label_one);
        this.subtitleLabel = (TextView) customActionBarView.findViewById(R.id.label_two);
        this.imageButton = (ImageButton) customActionBarView.findViewById(R.id.img_btn1);
        this.progressBar = (SeekBar) findViewById(R.id.seekbar);
        // Runs before bindControls so the header buttons it assigns are the ones handed over.
        onAppForegrounded();
        AppUtils.bindBackClick(this, this.imageButton);
        AppUtils.setupActionBar(getSupportActionBar(), customActionBarView);
        MusicBackgroundService.bindControls(this.progressBar, this.optionsButton, this.closeButton, this.shareButton);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, CommentFragment2.newInstance(args));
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
