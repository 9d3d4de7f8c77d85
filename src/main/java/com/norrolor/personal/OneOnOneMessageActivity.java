/*
 * Hosts one-on-one messaging in the shared frame layout, with the same custom action bar and
 * header setup as the other content activities. The static flag skipDefaultFragment chooses the
 * fragment: while true, an OneOnOneMessageFragment is used, and when some other code has set it to
 * false, MessageFragmentFactory builds the fragment instead. Music controls are rebound in
 * onResume.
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

public class OneOnOneMessageActivity extends BaseActivity {
	
	/**
	 * Static, so it is shared by every instance for the whole process. It is package-private, so
	 * classes in this package can set it to false before starting the activity.
	 */
	static boolean skipDefaultFragment = true;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        
        setContentView(AppResources.LayoutRes.frame_layout);
           
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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
    	
    	// True is the default path, and it leaves the flag untouched.
    	if(skipDefaultFragment)
    	{
    		// The fragment reads the user from the intent extras ("user").
    		OneOnOneMessageFragment messagesFragment = new OneOnOneMessageFragment();
    		messagesFragment.setArguments(getIntent().getExtras());
        	
    		getSupportFragmentManager().beginTransaction()
    				.replace(AppResources.IdRes.frameLayout, messagesFragment)
    				.commit();	
    	}else
    	{
    		// Reset before the factory call, so a single false only affects the next onCreate.
    		// After a recreation or a later launch the default fragment is used again.
    		skipDefaultFragment = true;
    		
    		// The factory gets the intent extras and decides which fragment to return.
    		Fragment messagesFragment = MessageFragmentFactory.newInstance(getIntent().getExtras());

    		getSupportFragmentManager().beginTransaction()
    				.replace(AppResources.IdRes.frameLayout, messagesFragment)
    				.commit();
    	}
    }
    
    /**
     * Looks up the header views in the activity layout and passes them to ViewHelper.setupHeader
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
        // Rebinds the music controls each time the screen comes back to the foreground.
        MusicBackgroundService.bindControls(progressBar, optionsButton, closeButton, shareButton);
    }
}
