/*
 * Hosts the sticker overlay screen in the shared frame layout, with the custom action bar and
 * header views. It binds the music controls once in onCreate and then loads a StickerFragment,
 * which gets the intent extras as its arguments. initViews runs before bindControls so the buttons
 * it assigns are the ones bound.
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

import com.norrolor.personal.controller.MusicBackgroundService;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ViewHelper;

public class PhotoOverlayActivity extends BaseActivity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        
        setContentView(AppResources.LayoutRes.frame_layout);
           
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    	// Inflated without a parent, so the title, subtitle and back button are found through
    	// customView.
    	View customView = mInflater.inflate(AppResources.LayoutRes.actionbar_view, null);
    	
    	titleView = (TextView) customView.findViewById(AppResources.IdRes.label_one);
    	subtitleView = (TextView) customView.findViewById(AppResources.IdRes.label_two);
    	actionButton = (ImageButton) customView.findViewById(AppResources.IdRes.img_btn1);
    	// A missing "title_name" extra leaves the title empty.
    	titleView.setText(this.getIntent().getStringExtra("title_name"));
    	
    	progressBar = (SeekBar) findViewById(AppResources.IdRes.seekbar);
    	
    	initViews();
    	AppUtils.bindBackClick(this, actionButton);
    	AppUtils.setupActionBar(getSupportActionBar(), customView);
    	
    	// Bound only once here, with no rebinding when the activity resumes.
    	MusicBackgroundService.bindControls(progressBar, optionsButton, closeButton, shareButton);
    	loadFragment();
    }
    
    /**
     * replace removes any fragment already in the frame container before adding the sticker
     * fragment.
     */
    private void loadFragment() {
    	Fragment overlayFragment = new StickerFragment();
    	overlayFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction()
				.replace(AppResources.IdRes.frameLayout, overlayFragment)
				.commit();
    }
    
    /**
     * Fills the inherited header fields from the activity layout and passes them all to
     * ViewHelper.setupHeader.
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
