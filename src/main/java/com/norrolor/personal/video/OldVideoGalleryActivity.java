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

        // Inflating with a null parent ignores layout params on the root of actionbar_view; the
        // view only becomes attached through setupActionBar.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View actionbar = inflater.inflate(AppResources.LayoutRes.actionbar_view, null);
        titleLabel = (TextView) actionbar.findViewById(AppResources.IdRes.label_one);
        subtitleLabel = (TextView) actionbar.findViewById(AppResources.IdRes.label_two);
        backButton = (ImageButton) actionbar.findViewById(AppResources.IdRes.img_btn1);
        // The seek bar comes from the activity content, not from the action bar view inflated
        // above.
        seekBar=(SeekBar)findViewById(AppResources.IdRes.seekbar);
        titleLabel.setText(getIntent().getStringExtra("title_name"));
        // bindViews must run in onCreate, because onResume passes the image buttons it finds to
        // bindControls.
        bindViews();
        AppUtils.bindBackClick(this, backButton);
        AppUtils.setupActionBar(getSupportActionBar(), actionbar);
        // The fragment receives this activity's extras, so the category argument it reads has to
        // arrive with the starting intent.
        onAppForegrounded();
    }

    private void onAppForegrounded() {
        Fragment fragment = new VideoGalleryFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes.frameLayout, fragment).commit();
    }

    private void bindViews() {


        imageButton1 = (ImageButton) findViewById(AppResources.IdRes.img1);

        imageButton2 = (ImageButton) findViewById(AppResources.IdRes.img2);

        imageButton3 = (ImageButton) findViewById(AppResources.IdRes.img3);

        imageLayout = (RelativeLayout) findViewById(AppResources.IdRes.imgLayout);

        imageView5 = (ImageView) findViewById(AppResources.IdRes.img5);

        imageView4 = (ImageView) findViewById(AppResources.IdRes.img4);

        // This label_one is looked up in the content view, separate from titleLabel, which shares
        // that id inside the action bar view.
        labelOne = (TextView) findViewById(AppResources.IdRes.label_one);

        ViewHelper.setupHeader(this, imageLayout, imageView5, imageButton1, imageButton2, imageButton3, labelOne, imageView4);
    }



    @Override
    protected void onResume() {
        super.onResume();

        // The player controls are rebound on every resume, so they follow the service again after
        // the activity returns.
        MusicBackgroundService.bindControls(seekBar,imageButton1,imageButton2,imageButton3);
    }
}
