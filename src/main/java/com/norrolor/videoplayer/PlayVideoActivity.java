/*
 * A fullscreen activity that plays one video in an ExoPlayerView. The video is passed as a string
 * extra and parsed back with VideoPost.prase. When the "Wi-Fi only" preference is on and Wi-Fi is
 * off, an invisible overlay covers the player; tapping it opens a confirm dialog. The player is
 * prepared in onResume and released in onPause.
 */
package com.norrolor.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.norrolor.exoplayer.playerhelper.ExoPlayerView;
import com.norrolor.melritix.basemodule.utils.PostUtils;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.model.VideoPost;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.BaseActivity;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ServiceController;
import com.norrolor.personal.util.PreferenceUtil;

public class PlayVideoActivity extends BaseActivity {
	
	private ExoPlayerView player;
	FrameLayout videoContainer;
	
	/**
	 * These listeners hold a reference to this activity and are handed to the player and the Wi-Fi
	 * overlay in onCreate.
	 */
	private ExoPlayerView.PlayingChangeListener playingListener = new PlaybackListener(this);
	private ExoPlayerView.OrientationListener orientationListener = new OrientationExitListener(this);
	private View.OnClickListener wifiClickListener = new WifiWarningClickListener(this);
	
	/**
	 * The video travels as its toString form under the "video" key, and onCreate turns it back
	 * into a VideoPost with VideoPost.prase.
	 */
	public static void start(Context context, VideoPost video) {
		Intent intent = new Intent(context, PlayVideoActivity.class);
		intent.putExtra("video", video.toString());
		context.startActivity(intent);
	}
	
	/**
	 * The first video is taken from the post through PostUtils and sent the same way as the
	 * overload above.
	 */
	public static void start(Context context, Post post) {
		Intent intent = new Intent(context, PlayVideoActivity.class);
		intent.putExtra("video", PostUtils.getFirstVideo(post).toString());
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar is hidden and the window set to fullscreen before the content view, so
		// the player fills the whole screen.
		getSupportActionBar().hide();
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(AppResources.LayoutRes.frame_layout2);
        getWindow().setBackgroundDrawableResource(android.R.color.black);
        
        videoContainer = (FrameLayout) findViewById(AppResources.IdRes.frameLayout);

        // A missing "video" extra finishes the activity.
        if (getIntent().getStringExtra("video") == null) {
        	finish();
        }
        VideoPost videoPost = VideoPost.prase(getIntent().getStringExtra("video"));
        player = new ExoPlayerView(this);
        player.setOnPlayingChangeListener(playingListener);
        player.setOrientationListener(orientationListener);
        player.setSource(videoPost.SmoothStreamingUri, videoPost.Mp4Url);
        // The back arrow on the player's left button uses the activity's back handling through
        // BackClickListener.
        player.setLeftButton(AppResources.Drawable2.abc_ic_ab_back_mtrl_am_alpha, new BackClickListener(this) );
        videoContainer.addView(player);

        // Confirmation dialog if not connecting with WIFI
        if ( PreferenceUtil.getValue(this, "PLAY_VIDEO_VIA_WIFI_ONLY", boolean.class, Boolean.valueOf(false)).booleanValue() &&
        ! AppUtils.isWifiConnected(this) ) {

        	RelativeLayout clickable = new RelativeLayout(this);
        	clickable.setLayoutParams(videoContainer.getLayoutParams());
        	// The index equals the child count, so the overlay is added last and drawn above the
        	// player, taking taps first. WifiWarningConfirmListener removes it again by removing
        	// the last child.
        	videoContainer.addView(clickable, videoContainer.getChildCount() - 1 + 1);
        	clickable.setOnClickListener(wifiClickListener);
        }
        
	}	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Releasing here pairs with prepare in onResume, so each return to the foreground sets up
		// the player again.
		player.release();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Along with preparing the player, the app's ServiceController is told to stop its service
		// every time playback resumes.
		player.prepare();
		ServiceController.stopService(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
