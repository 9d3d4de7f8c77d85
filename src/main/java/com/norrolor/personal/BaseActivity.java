/*
 * Base activity that shares lifecycle work across the screens that extend it: user data sync on
 * create and resume, analytics page begin and end events, EventBus registration between start and
 * stop, and a service that is stopped when the app leaves the foreground and started again when it
 * returns. The static flags are shared by all subclasses, so one activity's back press or focus
 * change affects what a later onStop decides. A back press in any activity except MainActivity,
 * followed by a focus loss, keeps hasWindowFocus true, so the following onStop is not counted as
 * leaving the app.
 */
package com.norrolor.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norrolor.android.AnalyticsParams;
import com.norrolor.personal.results.TextEvent;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.helper.ServiceController;
import com.norrolor.personal.util.UserDataManager;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {
	protected final static String TAG = BaseActivity.class.getName();
	/**
	 * Set by onAppBackgrounded when the app leaves the foreground; the next onStart of any
	 * subclass clears it and starts the service again.
	 */
	public static boolean pageLogPending = false;
	/**
	 * Last focus state reported by any subclass; onAppBackgrounded reads it to tell leaving the
	 * app apart from moving between screens.
	 */
	public static boolean hasWindowFocus = false;
	public static boolean loggingEnabled = false;
	/**
	 * Set by a back press outside MainActivity and consumed by the next focus loss, which then
	 * forces hasWindowFocus to true.
	 */
	public static boolean backPressed=false;
	static int sessionTimeoutMs = 20000;
	public ImageButton actionButton, closeButton, shareButton, optionsButton;
	public ImageView coverView, avatarView;
	public TextView titleView, subtitleView, marqueeTitle;
	public SeekBar progressBar;
	public RelativeLayout contentLayout;
	Handler handler;
	private Runnable task = new NetworkRetryRunnable(this);

	/**
	 * Runs on the main thread for each posted TextEvent while registered; setSelected(true) is
	 * what lets a marquee TextView scroll. Nothing happens when the subclass never assigned
	 * marqueeTitle.
	 */
	public void onEventMainThread(TextEvent event) {
		if (marqueeTitle != null) {
			marqueeTitle.setText(event.getText());
			marqueeTitle.setSelected(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same two calls run again in onResume, so user data is refreshed both on creation and
		// on every return to the screen.
		UserDataManager.initAll();
		UserDataManager.syncCurrentUser();
		handler = new Handler();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Pairs with unregister in onStop, so event handlers run only while the activity is
		// started.
		de.greenrobot.event.EventBus.getDefault().register(this);
		ly.count.android.sdk.Countly.sharedInstance().onStart();
		// Starts the service again if an earlier onStop in any subclass marked the app as
		// backgrounded.
		onAppForegrounded();
		
		// The page name is the title_name extra when present, else the class simple name; any
		// exception is swallowed so analytics cannot break onStart. The matching endLogPageView is
		// recorded in onDestroy.
		try {
			MobclickAgent.onEvent(this, "beginLogPageView", AnalyticsParams.buildValueParams(this, getClass().getSimpleName(),
					getIntent().hasExtra("title_name")?getIntent().getStringExtra("title_name"):getClass().getSimpleName()));
			ly.count.android.sdk.Countly.sharedInstance().recordEvent("beginLogPageView", AnalyticsParams.buildValueParams(this, getClass().getSimpleName(),
					getIntent().hasExtra("title_name")?getIntent().getStringExtra("title_name"):getClass().getSimpleName()), 1);
		} catch (Exception e) {
		}
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		ly.count.android.sdk.Countly.sharedInstance().onStop();
		onAppBackgrounded();
	}
	@Override
	protected void onPause() {
		// Umeng pause and resume calls are made only when an app key is configured; onResume uses
		// the same guard.
		if (!TextUtils.isEmpty(AppUtils.getUmengAppKey(this))) {
			MobclickAgent.onPause(this);
		}
		((MyApplication) getApplication()).startTime=System.currentTimeMillis();
		super.onPause();
		
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Copies the launch intent's extras into the outgoing Bundle before super saves it, so
		// they are kept with the saved state; skipped when the intent has no extras.
		if (getIntent().getExtras() != null) {
			outState.putAll(getIntent().getExtras());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

	@Override
	protected void onResume() {
		if (!TextUtils.isEmpty(AppUtils.getUmengAppKey(this))) {
			MobclickAgent.onResume(this, AppUtils.getUmengAppKey(this),
					AppUtils.getUmengChannelId(this));
		}
		super.onResume();
		UserDataManager.initAll();
		UserDataManager.syncCurrentUser();
		SplashActivity.initShareSdk(this);
	}

	/**
	 * Clears the pending flag before starting the service, so only the first onStart after
	 * backgrounding starts it.
	 */
	private void onAppForegrounded() {
		if (pageLogPending) {
			pageLogPending = false;
			ServiceController.startService(this);
		}
	}

	/**
	 * Called when the activity stops; if the window no longer has focus, marks
	 * page logging as pending and stops the service.
	 */
	public void onAppBackgrounded() {
		// Example: Home pressed on any screen gives a focus loss with backPressed false, so
		// hasWindowFocus is false and the service is stopped here; back pressed on a non-main
		// screen, with the focus loss reported before onStop, leaves hasWindowFocus true and
		// nothing is done.
		if (!hasWindowFocus) {
			pageLogPending = true;
			ServiceController.stopService(this);
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// MainActivity is excluded, so backing out of it is not masked and its onStop can still
		// stop the service.
		if(!(this instanceof MainActivity)){
			backPressed=true;	
		}
		Log.d(TAG, "onBackPressed "+backPressed+this.getLocalClassName());
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasfocus) {
		hasWindowFocus = hasfocus;
		// A pending back press turns this focus loss into a true value and is consumed, so only
		// one focus loss per back press is masked.
		if(backPressed&&!hasfocus){
			backPressed=false;
			hasWindowFocus = true;
		}
		super.onWindowFocusChanged(hasfocus);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Page name follows the same rule as in onStart; exceptions are swallowed so analytics
		// cannot break destruction.
		try {
			MobclickAgent.onEvent(this, "endLogPageView", AnalyticsParams.buildValueParams(MyApplication.getAppContext(), getClass().getSimpleName(),
					getIntent().hasExtra("title_name")?getIntent().getStringExtra("title_name"):getClass().getSimpleName()));
			ly.count.android.sdk.Countly.sharedInstance().recordEvent("endLogPageView", AnalyticsParams.buildValueParams(MyApplication.getAppContext(), getClass().getSimpleName(),
					getIntent().hasExtra("title_name")?getIntent().getStringExtra("title_name"):getClass().getSimpleName()), 1);
		} catch (Exception e) {
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results that carry data are passed to the Weibo auth client; a failure there is
		// swallowed and the result still reaches super.
		try {
			if (data != null)
				com.umeng.auth.WeiboLogin.getAuthClient().authorizeCallBack(requestCode, resultCode, data);
		} catch (Exception e) {
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
