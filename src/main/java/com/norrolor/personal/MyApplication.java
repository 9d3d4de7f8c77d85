/*
 * Application subclass that sets up process-wide services once at startup. It installs MultiDex,
 * then onCreate starts the image loader, crash reporting, the default font and menu-key override,
 * Frontia, Countly analytics, Joda time zone data and the job queue, in that order. A static
 * instance and a static application context are shared with the rest of the app through
 * getInstance and getAppContext. The job manager is created last and is available through
 * getJobManager only after onCreate has finished.
 */
package com.norrolor.personal;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.view.ViewConfiguration;

import com.norrolor.android.PlayServicesChecker;
import com.norrolor.melritix.basemodule.model.DeviceInfo;
import com.baidu.frontia.FrontiaApplication;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

import java.io.File;
import java.lang.reflect.Field;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * ACRA reads this annotation when ACRA.init runs in initErrorReporter, so the reporting target is
 * fixed at compile time.
 */
@ReportsCrashes(formKey = "", formUri = "http://crash-reports.example/logs/celebrityProd")
public class MyApplication extends Application {

	/**
	 * Set in the constructor, so getInstance works even before onCreate runs.
	 */
	private static MyApplication instance;
	private JobManager jobManager;
	/**
	 * Assigned in onCreate; getAppContext returns null until then.
	 */
	private static Context appContext;
	
	 public long startTime;
	 public long stopTime;

    public MyApplication() {
        instance = this;
    }

	@Override
	protected void attachBaseContext(Context base) {
	    super.attachBaseContext(base);
	    MultiDex.install(this);
	}
	
    @Override
     public void onCreate() {
         super.onCreate();
         
     	// Both timestamps start at zero in every new process.
     	startTime=0;
     	stopTime=0;

        appContext = this.getApplicationContext();
        initImageLoader();
 		initErrorReporter();
 		disableMenuKey();
        initFrontia();
        initAnalytics();

	 	net.danlew.android.joda.JodaTimeAndroid.init(getApplicationContext());

	 	initJobManager();
    }

    public static Context getAppContext() {
        return appContext;
    }
	
	/**
	 * Frontia is set up only when Google Play Services is unavailable. Any exception it throws is
	 * swallowed so startup carries on.
	 */
	private void initFrontia() {
		if (!PlayServicesChecker.isPlayServicesAvailable(this.getApplicationContext())) {
			try{
				FrontiaApplication.initFrontiaApplication(getApplicationContext());
			}catch( Exception ex){}
		}
	}

	/**
	 * Besides the menu key, this also sets the default Calligraphy font used for inflated text.
	 */
	private void disableMenuKey() {
		CalligraphyConfig.initDefault("fonts/Roboto-Regular.ttf");
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			// Sets the private ViewConfiguration flag to false, so the device reports no hardware
			// menu key and action bars show the overflow menu. If the field does not exist or
			// cannot be written, the exception is ignored and nothing changes.
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ignore) {
		}

	}

	/**
	 * An IllegalStateException or OutOfMemoryError during ACRA setup is dropped, so the app still
	 * starts, only without the custom report data.
	 */
	private void initErrorReporter() {
		try {
			ACRA.init(this);
			ACRA.getErrorReporter().putCustomData("APP_NAME", this.getString(AppResources.StringIds.app_name));
			ACRA.getErrorReporter().putCustomData("PACKAGE_NAME", this.getPackageName());
		} catch (java.lang.IllegalStateException ex) {
		} catch (java.lang.OutOfMemoryError ex) {
		}
	}
	
	private void initAnalytics() {
		// Countly is keyed by the app key from string resources and by DeviceInfo.id for this
		// device. Logging is turned on right after.
		ly.count.android.sdk.Countly.sharedInstance().init(this.getApplicationContext(), "http://analytics.example", getString(AppResources.StringIds.countly_key), DeviceInfo.id(getApplicationContext()));
		ly.count.android.sdk.Countly.sharedInstance().setLoggingEnabled(true);
	}
	
	/**
	 * Builds the Universal Image Loader defaults, with disk and memory caching, a placeholder
	 * image while an image loads or when its URI is empty, and an 800 ms fade-in, then initialises
	 * the singleton loader.
	 */
	private void initImageLoader() {
		File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getIndividualCacheDirectory(this);
		 
		com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer bitmapDisplayConfig = new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(800, true, true, true);
		com.nostra13.universalimageloader.core.DisplayImageOptions defaultOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
	            .cacheOnDisk(true)
	            .cacheInMemory(true)
	            .showImageOnLoading(AppResources.Drawable2.photoph)
	            .showImageForEmptyUri(AppResources.Drawable2.photoph)
	            .bitmapConfig(Bitmap.Config.RGB_565)
	            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
	            .displayer(bitmapDisplayConfig)
	            .considerExifParams(true)
	            .build();
		 
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext())
				.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache(cacheDir, 604800L))
				.defaultDisplayImageOptions(defaultOptions) 
		        .denyCacheImageMultipleSizesInMemory()
		        .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
		        .imageDecoder(new com.nostra13.universalimageloader.core.decode.BaseImageDecoder(false))
		        .build();

		 com.nostra13.universalimageloader.utils.L.disableLogging();
		 com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}
	
	private void initJobManager() {
		// JobQueueLogger gets the application as its context. The consumer bounds below limit how
		// many jobs run at the same time.
		Configuration configuration = new Configuration.Builder(this)
		         .customLogger(new JobQueueLogger(this))
		         .minConsumerCount(1)//always keep at least one consumer alive
		         .maxConsumerCount(3)//up to 3 consumers at a time
		         .loadFactor(3)//3 jobs per consumer
		         .consumerKeepAlive(120)//wait 2 minutes
		         .build();
		 jobManager = new JobManager(this, configuration);
	}
	
	/**
	 * Returns null if called before onCreate has reached initJobManager.
	 */
	public JobManager getJobManager() {
		return this.jobManager;
	}

	public static MyApplication getInstance() {
        return instance;
    }
}
