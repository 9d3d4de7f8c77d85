/*
 * Shows VideoGalleryFragment below a custom action bar that is inflated from actionbar_view.
 * onCreate sets the content layout and pulls the title, subtitle and back button from the inflated
 * bar. It sets the title from the "title_name" extra, binds the header views from the content
 * layout, installs the bar and then swaps in the fragment. onResume passes the seek bar and three
 * header buttons to MusicBackgroundService.bindControls. Those fields are filled in onCreate,
 * which runs before every onResume.
 */
package com.norrolor.personal.video;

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

public class OldVideoGalleryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.frame_layout);

        // The bar layout is inflated with no parent, and its views are read from it before it is
        // handed to setupActionBar.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View actionbar = inflater.inflate(AppResources.LayoutRes.actionbar_view, null);
        titleView = (TextView) actionbar.findViewById(AppResources.IdRes.label_one);
        subtitleView = (TextView) actionbar.findViewById(AppResources.IdRes.label_two);
        actionButton = (ImageButton) actionbar.findViewById(AppResources.IdRes.img_btn1);
        // progressBar is looked up in the content layout, not in the inflated bar.
        progressBar=(SeekBar)findViewById(AppResources.IdRes.seekbar);
        // The title comes from the "title_name" intent extra, and setText with null shows an empty
        // title when that extra is absent.
        titleView.setText(getIntent().getStringExtra("title_name"));
        bindViews();
        AppUtils.bindBackClick(this, actionButton);
        AppUtils.setupActionBar(getSupportActionBar(), actionbar);
        onAppForegrounded();
    }

    /**
     * Creates a VideoGalleryFragment with this activity's intent extras as its arguments and puts
     * it in frameLayout, replacing any fragment already there. The fragment reads
     * "category_object" from those extras.
     */
    private void onAppForegrounded() {
        Fragment fragment = new VideoGalleryFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragment).commit();
    }

    /**
     * Looks up the header views in the content layout and passes them all to
     * ViewHelper.setupHeader. Three of the buttons are reused in onResume.
     */
    private void bindViews() {


        optionsButton = (ImageButton) findViewById(AppResources.IdRes.img1);

        closeButton = (ImageButton) findViewById(AppResources.IdRes.img2);

        shareButton = (ImageButton) findViewById(AppResources.IdRes.img3);

        contentLayout = (RelativeLayout) findViewById(AppResources.IdRes.imgLayout);

        avatarView = (ImageView) findViewById(AppResources.IdRes.img5);

        coverView = (ImageView) findViewById(AppResources.IdRes.img4);

        // This label_one is looked up in the content view, separate from titleView, which shares
        // that id inside the action bar view.
        marqueeTitle = (TextView) findViewById(AppResources.IdRes.label_one);

        ViewHelper.setupHeader(this, contentLayout, avatarView, optionsButton, closeButton, shareButton, marqueeTitle, coverView);
    }



    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, always after onCreate has filled progressBar and the three
        // buttons.
        MusicBackgroundService.bindControls(progressBar,optionsButton,closeButton,shareButton);
    }
}
