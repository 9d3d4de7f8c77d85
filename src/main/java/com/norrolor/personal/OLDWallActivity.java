/*
 * Shows a wall screen in the shared frame layout, with the same custom action bar and header
 * wiring as the other content activities, and a WallFragment that receives the intent extras as
 * arguments. Unlike the activities that bind music controls in onCreate, this one calls
 * MusicBackgroundService.bindControls in onResume. The controls are therefore rebound each time
 * the activity comes back to the foreground. The action bar title is set only after setupActionBar
 * has installed the custom view.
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

public class OLDWallActivity extends BaseActivity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        
        setContentView(AppResources.LayoutRes.frame_layout);
           
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    	// Inflated without a parent, so its label, subtitle and back button are looked up through
    	// customView.
    	View customView = mInflater.inflate(AppResources.LayoutRes.actionbar_view, null);
    	
		titleView = (TextView) customView.findViewById(AppResources.IdRes.label_one);
		subtitleView = (TextView) customView.findViewById(AppResources.IdRes.label_two);
		actionButton = (ImageButton) customView.findViewById(AppResources.IdRes.img_btn1);
		
    	initViews();
		AppUtils.bindBackClick(this, actionButton);
		AppUtils.setupActionBar(getSupportActionBar(), customView);
		
    	// A missing "title_name" extra leaves the title empty.
    	titleView.setText(this.getIntent().getStringExtra("title_name"));
    	
    	// Assigned after initViews but well before onResume, so bindControls always receives the
    	// seek bar.
    	progressBar = (SeekBar) findViewById(AppResources.IdRes.seekbar);
    	
    	Fragment items = new WallFragment();
    	items.setArguments(getIntent().getExtras());
    	
		// replace swaps out whatever fragment the container held. The same is true after a
		// configuration change, when onCreate runs again.
		getSupportFragmentManager().beginTransaction()
				.replace(AppResources.IdRes.frameLayout, items)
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the music controls track whichever screen is currently visible.
        MusicBackgroundService.bindControls(progressBar, optionsButton, closeButton, shareButton);
    }
}
