/*
 * Base class for splash screens, with subclasses supplying initViews and startNextScreen. onCreate
 * registers push services, loads config and share settings, and starts a SessionPresenter when no
 * user token is stored. It also builds the animated icon and queues a menu sync job. onResume
 * schedules ConnectionCheckRunnable and onPause removes it; that runnable, ToastMessageCallback
 * and ProceedRunnable read this activity's handlers, context and retriesLeft directly.
 */
package com.norrolor.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.android.PlayServicesChecker;
import com.norrolor.android.gcm.BaiduPushHelper;
import com.norrolor.android.gcm.GcmHelper;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.session2.SessionControl;
import com.norrolor.melritix.session2.SessionPresenter;
import com.norrolor.melritix.manager.callback.userlist.UserListCallback;
import com.norrolor.personal.controller.AboutMeApi;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.menu.sync.MenuSyncJob;
import com.norrolor.personal.util.UserDataManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

/**
 * Activity for handling android splashscreen.
 * Retry attempts for loading are counted down from retryLimit. When they run out,
 * push is initialised again and the countdown restarts. The connection check loop is run at fixed delay time.
 *
 */
public abstract class SplashActivity extends Activity {
    // Duration of wait for the connectionCheck to happen
    private final int splashDelay = 3000; // 3 seconds
    /**
     * Holds the extras of the launching intent, read in onCreate for subclasses. It is null when
     * the intent carried none.
     */
    protected Bundle intentBundle = null;
    // Base value to be used for setting max number of retry attempts
    static int retryLimit = 5;
    // Countdown for the retries
    int retriesLeft = retryLimit;
    /**
     * Set to this in onCreate, where ConnectionCheckRunnable reads it to look up the access token.
     */
    Context context;
    /**
     * Created on the main thread in onCreate and used to post and remove connectionCheck.
     */
    protected Handler mainHandler;
    /**
     * Its ToastMessageCallback shows each message's String obj as a short toast.
     */
    protected Handler toastHandler;
    private ImageView appIconView;
    TextView appNameView;
    private ImageView backgroundView;
    private SessionControl pushClient;

    // Checks the connection and notifies the user of its current standing
    final Runnable connectionCheck = new ConnectionCheckRunnable(this);

    // called in onCreate() before the content view is set
    protected abstract void initViews();

    // starts the next screen of this activity
    protected abstract void startNextScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().setBackgroundDrawableResource(R.drawable.splash_bg);
        // initPushService picks one push service based on Play Services availability. initPush
        // then repeats the non-Play registration unconditionally.
        initPushService();
        // This runs before setContentView, so findViewById cannot find any view of the splash
        // layout yet.
        initViews();
        initPush();
        initStatistics();
        loadAppConfig();
        initShareSdk(this);
        super.onCreate(savedInstanceState);

        // Umeng 統計
        String appkey = AppUtils.getUmengAppKey(this);
        // The analytics calls here and in onResume and onPause run only when an app key is
        // configured.
        if (!TextUtils.isEmpty(appkey)) {
            MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.updateOnlineConfig(this);
        }

        pushClient = new SessionPresenter(loginListener);

        // A session load starts only when no user access token is stored, and LoginStateListener
        // then syncs the current user on success.
        if (!TokenPrefs.hasUserAccessToken(this)) {
            pushClient.load();
        }

        // This assignment comes after the init calls. connectionCheck reads the field and is first
        // posted in onResume, after onCreate has finished.
        context = this;

        setContentView(R.layout.splashscreen);

        View root = findViewById(R.id.splashScreenRoot);

        appIconView = (ImageView) findViewById(R.id.appIcon);
        // The large icon is looked up by name at runtime. getIdentifier returns 0 when no such
        // drawable exists, and the layout's icon then stays.
        int id = getResources().getIdentifier("large_ic_launcher", "drawable", getPackageName());
        if (id != 0) {
            appIconView.setImageResource(id);
        }
        appNameView = (TextView) findViewById(R.id.appName);
        appNameView.setVisibility(View.GONE);
        backgroundView = (ImageView)findViewById(R.id.backgroundImage);

        // The token string is parsed as a colour such as "#FF0000". Color.parseColor throws
        // IllegalArgumentException for any string it cannot parse.
        if(root != null && !TextUtils.isEmpty(AppConfig.getToken())) {
            root.setBackgroundColor(Color.parseColor(AppConfig.getToken()));
        }

        mainHandler = new Handler();
        toastHandler = new Handler(new ToastMessageCallback(this));


        readExtras(getIntent());

        Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        bottomUp.setAnimationListener(new SplashAnimationListener(this));
        appIconView.startAnimation(bottomUp);
        appIconView.setVisibility(View.GONE);

        // This queues the first menu sync; ConnectionCheckRunnable queues another each time a
        // check still finds no menus.
        startJobs();
    }

    private void initStatistics() {
        UserDataManager.initAll();
    }

    final void startJobs() {
        // Each call adds a new MenuSyncJob, so repeated checks can leave several jobs queued.
        MyApplication.getInstance().getJobManager().addJob(new MenuSyncJob());
    }

    final void initPush() {
        // Called from onCreate and again by ConnectionCheckRunnable each time the retries run out.
        BaiduPushHelper.register(this, getString(R.string.baidu_push_app_key));
    }

    @Override
    protected void onResume() {
        String appkey = AppUtils.getUmengAppKey(this);
        if (!TextUtils.isEmpty(appkey)) {
            MobclickAgent.onResume(this, AppUtils.getUmengAppKey(this), AppUtils.getUmengChannelId(this));
        }
        super.onResume();

        // Start the connection check after a delay
        if (mainHandler != null) {
            // The first check waits splashDelay (3000 ms); later checks are re-posted by the
            // runnable after the same 3000 ms.
            mainHandler.postDelayed(connectionCheck, splashDelay);
        }
    }

    final void registerGuestUser() {
        AppUser registeringAppUser = new AppUser();
        // Only when no user is cached is a new AppUser, holding just the stored access token,
        // synced; otherwise nothing happens.
        if (UserCache.getUser(this) == null) {
            registeringAppUser.AccessToken = TokenPrefs.getAccessToken(this);
            UserDataManager.syncUser(registeringAppUser);
        }
    }

    @Override
    protected void onPause() {
        String appkey = AppUtils.getUmengAppKey(this);
        if (!TextUtils.isEmpty(appkey)) {
            MobclickAgent.onPause(this);
        }
        super.onPause();
        // Each check re-posts itself, so removing the pending one stops polling while the activity
        // is in the background. onResume restarts it after a full splashDelay.
        if (mainHandler != null) {
            mainHandler.removeCallbacks(connectionCheck);
        }
    }

    private void readExtras(Intent intent) {
        intentBundle = intent.getExtras();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initPushService() {
        // With Play Services present, GcmHelper registers with an empty string; without them, the
        // other push helper registers with the app key resource.
        if (PlayServicesChecker.isPlayServicesAvailable(this)) {
            GcmHelper.register(this, "");
        } else {
            BaiduPushHelper.register(this, getString(R.string.baidu_push_app_key));
        }
    }

    private void loadAppConfig() {
        // The result goes to ConfigLoadCallback, and onCreate does not wait for it.
        AboutMeApi.loadAboutMe(this, new ConfigLoadCallback(this));
    }

    /**
     * The first and fourth branches cast context to Activity, so an Activity must be passed
     * whenever those keys are set. A branch runs only when all of its resource strings are
     * non-empty; the fourth adds no list entry, and the last two SHARE_MEDIA values are always
     * added. The collected list is then passed as an array in a single call.
     */
    public static void initShareSdk(final Context context) {
        ArrayList<SHARE_MEDIA> sharesList = new ArrayList<SHARE_MEDIA>();
        String QQAppId = context.getString(R.string.QQAppId);
        String QQAppKey = context.getString(R.string.QQAppKey);
        if (!TextUtils.isEmpty(QQAppId) && !TextUtils.isEmpty(QQAppKey)) {
            sharesList.add(SHARE_MEDIA.QQ);
            sharesList.add(SHARE_MEDIA.QZONE);
            com.umeng.b.a_2.a((Activity) context, context.getString(R.string.QQAppId), context.getString(R.string.QQAppKey));
        }

        String RenRenAppId = context.getString(R.string.RenRenAppId);
        String RenRenApiKey = context.getString(R.string.RenRenAppKey);
        String RenRenSecrectKey = context.getString(R.string.RenRenSecretKey);
        if (!TextUtils.isEmpty(RenRenAppId) && !TextUtils.isEmpty(RenRenApiKey) && !TextUtils.isEmpty(RenRenSecrectKey)) {
            sharesList.add(SHARE_MEDIA.RENREN);
            com.umeng.b.a_2.a(context, context.getString(R.string.RenRenAppId), context.getString(R.string.RenRenAppKey), context.getString(R.string.RenRenSecretKey));
        }

        String weixinAppId = context.getString(R.string.WeiXinAppId);
        String weixinApiKey = context.getString(R.string.WeiXinAppKey);
        if (!TextUtils.isEmpty(weixinAppId) && !TextUtils.isEmpty(weixinApiKey)) {
            sharesList.add(SHARE_MEDIA.WEIXIN);
            sharesList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
            com.umeng.b.a_2.a(context, context.getString(R.string.WeiXinAppId), context.getString(R.string.WeiXinAppKey));
        }

        String weiboAppId = context.getString(R.string.WeiboAppKey);
        String weiboRedirectLink = context.getString(R.string.WeiboRedirectLink);
        if (!TextUtils.isEmpty(weiboAppId) && !TextUtils.isEmpty(weiboRedirectLink)) {
            com.umeng.b.a_2.b((Activity) context, context.getString(R.string.WeiboAppKey), context.getString(R.string.WeiboRedirectLink));
        }
        sharesList.add(SHARE_MEDIA.SINA);
        sharesList.add(SHARE_MEDIA.TENCENT);
        com.umeng.b.e_2.a(context, sharesList.toArray(new SHARE_MEDIA[sharesList.size()]));

        com.umeng.b.a_2.a();
        com.umeng.App.init(context.getApplicationContext());
    }

    /**
     * Instance initializers run at construction, so this field is set before onCreate passes it to
     * SessionPresenter.
     */
    private UserListCallback loginListener = new LoginStateListener(this);
}
