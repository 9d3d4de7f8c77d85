/*
 * Hosts the music screen: it fills the shared frame layout, builds a custom action bar from a
 * separately inflated view, wires the header views, and puts a MusicFragment into the frame
 * container. The activity's intent extras are handed to the fragment unchanged. The header views
 * must be looked up in initViews before MusicBackgroundService.bindControls runs, because
 * bindControls receives whatever the inherited fields hold at that moment.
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

public class MusicActivity extends BaseActivity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        
        setContentView(AppResources.LayoutRes.frame_layout);
           
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    	// The action bar view is inflated with no parent, so its children are found through
    	// customView rather than through the activity's own findViewById.
    	View customView = mInflater.inflate(AppResources.LayoutRes.actionbar_view, null);
    	
    	titleView = (TextView) customView.findViewById(AppResources.IdRes.label_one);
    	subtitleView = (TextView) customView.findViewById(AppResources.IdRes.label_two);
    	actionButton = (ImageButton) customView.findViewById(AppResources.IdRes.img_btn1);
    	// A missing "title_name" extra gives null here, and TextView shows null as empty text.
    	titleView.setText(this.getIntent().getStringExtra("title_name"));
    	
    	// The seek bar comes from the activity layout, not from the action bar view.
    	progressBar = (SeekBar) findViewById(AppResources.IdRes.seekbar);
    	
    	initViews();
    	AppUtils.bindBackClick(this, actionButton);
    	AppUtils.setupActionBar(getSupportActionBar(), customView);
    	
    	// Controls are bound once in onCreate, after initViews has assigned the three buttons.
    	MusicBackgroundService.bindControls(progressBar, optionsButton, closeButton, shareButton);
    	loadFragment();
    }
    
    /**
     * replace removes any fragment already in the container before adding this one. The same
     * extras bundle becomes the fragment's arguments.
     */
    private void loadFragment() { 
    	Fragment musicFragment = new MusicFragment();
    	musicFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction()
				.replace(AppResources.IdRes.frameLayout, musicFragment)
				.commit();
    }
    /**
     * Fills the inherited header fields from the activity layout and passes them all to
     * ViewHelper.setupHeader in one call.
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
