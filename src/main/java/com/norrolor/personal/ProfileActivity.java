/*
 * Hosts the profile screen: it installs the custom action bar with a back button and places the
 * fragment from ProfileFragment.newInstance in the frame container. Unlike the other content
 * activities, it sets no title and does not bind the music controls.
 */
package com.norrolor.personal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrolor.personal.helper.AppUtils;

public class ProfileActivity extends BaseActivity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        
        setContentView(AppResources.LayoutRes.frame_layout);
           
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    	View customView = mInflater.inflate(AppResources.LayoutRes.actionbar_view, null);
    	
    	titleView = (TextView) customView.findViewById(AppResources.IdRes.label_one);
    	subtitleView = (TextView) customView.findViewById(AppResources.IdRes.label_two);
    	actionButton = (ImageButton) customView.findViewById(AppResources.IdRes.img_btn1);

    	// The title and subtitle views are assigned but left unset here.
    	AppUtils.bindBackClick(this, actionButton);
    	AppUtils.setupActionBar(getSupportActionBar(), customView);

    	FragmentTransaction xact = getSupportFragmentManager().beginTransaction();
        
        Fragment mCurrent = ProfileFragment.newInstance();
        // setArguments replaces any bundle that newInstance might already have attached with the
        // intent extras.
        mCurrent.setArguments(getIntent().getExtras());
        
        xact.replace(AppResources.IdRes.frameLayout, mCurrent);
        xact.commit();
       
    }

}
