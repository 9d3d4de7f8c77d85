/*
 * Screen that hosts a ForumCommentFragment under a custom action bar and a header with media
 * controls. onCreate inflates the action-bar view, finds the seek bar and header views, and binds
 * the seek bar and header buttons to MusicBackgroundService. It then hands all intent extras to
 * the fragment as its arguments. onAppForegrounded must run before bindControls, because it
 * assigns the buttons passed there.
 */
package com.norrolor.personal.forum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.controller.MusicBackgroundService;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ViewHelper;

public class ForumCommentActivity extends BaseActivity {

    private TextView labelOne, labelTwo;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutRes.frame_layout);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view is handed to the action bar rather than
        // attached to a layout here.
        View customView = layoutInflater.inflate(AppResources.LayoutRes.actionbar_view, null);

        labelOne = (TextView) customView.findViewById(AppResources.IdRes.label_one);
        labelTwo = (TextView) customView.findViewById(AppResources.IdRes.label_two);
        backButton = (ImageButton) customView.findViewById(AppResources.IdRes.img_btn1);

        // Looked up in the activity layout, not in the custom action-bar view.
        progressBar = (SeekBar) findViewById(AppResources.IdRes.seekbar);

        onAppForegrounded();

        AppUtils.bindBackClick(this, backButton);
        AppUtils.setupActionBar(getSupportActionBar(), customView);

        MusicBackgroundService.bindControls(progressBar, optionsButton, closeButton, shareButton);

        Fragment fragment = new ForumCommentFragment();
        // Forwards every intent extra unchanged as the fragment's arguments.
        fragment.setArguments(getIntent().getExtras());

        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragment).commit();
    }

    private void onAppForegrounded() {
        optionsButton = (ImageButton) findViewById(AppResources.IdRes.img1);
        closeButton = (ImageButton) findViewById(AppResources.IdRes.img2);
        shareButton = (ImageButton) findViewById(AppResources.IdRes.img3);
        contentLayout = (RelativeLayout) findViewById(AppResources.IdRes.imgLayout);

        avatarView = (ImageView) findViewById(AppResources.IdRes.img5);
        coverView = (ImageView) findViewById(AppResources.IdRes.img4);
        // Uses the same id as labelOne, but searches the activity layout rather than the custom
        // action-bar view, so it can find a different view.
        marqueeTitle = (TextView) findViewById(AppResources.IdRes.label_one);

        ViewHelper.setupHeader(this, contentLayout, avatarView, optionsButton, closeButton, shareButton, marqueeTitle, coverView);
    }

}
