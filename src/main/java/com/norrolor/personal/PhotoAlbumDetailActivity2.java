/*
 * Shows the detail of a photo album post. It reads a serialized Post from the "POST" extra to set
 * the action bar title, sets up the shared header views, binds the music controls once in
 * onCreate, and places a PhotoDetailFragment2 in the frame. The fragment gets the full intent
 * extras, so it can read the same "POST" string itself. The action bar label, subtitle and back
 * button are held in this class's own private fields rather than the inherited ones.
 */
package com.norrolor.personal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.controller.MusicBackgroundService;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ViewHelper;

public class PhotoAlbumDetailActivity2 extends BaseActivity {
	
    /**
     * These three point into the inflated action bar view. They stay private to this activity, and
     * the inherited title fields are not set here.
     */
    private TextView titleText;
    private TextView subtitleText;
    private ImageButton actionButton2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        
        setContentView(AppResources.LayoutRes.frame_layout);
           
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    	View customView = mInflater.inflate(AppResources.LayoutRes.actionbar_view, null);
    	
    	titleText = (TextView) customView.findViewById(AppResources.IdRes.label_one);
    	subtitleText = (TextView) customView.findViewById(AppResources.IdRes.label_two);
    	actionButton2 = (ImageButton) customView.findViewById(AppResources.IdRes.img_btn1);
    	
    	// getExtras returns null when the intent has no extras at all, so this screen must be
    	// started with a "POST" string. The title comes from the deserialized post's Title field.
    	Post post = Post.deserialize(getIntent().getExtras().getString("POST"));
    	
    	titleText.setText(post.Title);
    	
    	// Assigned before bindControls below, which receives it.
    	progressBar = (SeekBar) findViewById(AppResources.IdRes.seekbar);
    	
    	initViews();
    	AppUtils.bindBackClick(this, actionButton2);
    	AppUtils.setupActionBar(getSupportActionBar(), customView);

    	// Bound only once, after initViews has assigned the buttons. There is no rebinding on
    	// resume.
    	MusicBackgroundService.bindControls(progressBar, optionsButton, closeButton, shareButton);
    	
    	Fragment photoAlbumDetailFragment = new PhotoDetailFragment2();
    	// The same extras, including "POST", become the fragment's arguments.
    	photoAlbumDetailFragment.setArguments(getIntent().getExtras());
    	getSupportFragmentManager().beginTransaction()
				.replace(AppResources.IdRes.frameLayout, photoAlbumDetailFragment)
				.commit();
    }
    
    /**
     * Looks up the header views in the activity layout and hands them to ViewHelper.setupHeader
     * together.
     */
    private void initViews() {
        optionsButton = (ImageButton)findViewById(AppResources.IdRes.img1);
        closeButton = (ImageButton)findViewById(AppResources.IdRes.img2);
        shareButton = (ImageButton)findViewById(AppResources.IdRes.img3);
        
        contentLayout = (RelativeLayout)findViewById(AppResources.IdRes.imgLayout);
        avatarView = (ImageView)findViewById(AppResources.IdRes.img5);
        coverView = (ImageView)findViewById(AppResources.IdRes.img4);
        marqueeTitle = (TextView) findViewById(AppResources.IdRes.label_one);
        
        ViewHelper.setupHeader(this, contentLayout, avatarView, optionsButton, closeButton, shareButton, marqueeTitle, coverView);
    }
}
