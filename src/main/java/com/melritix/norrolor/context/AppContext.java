package com.melritix.norrolor.context;

import android.content.Context;

import com.norrolor.melritix.basemodule.model.AppCore;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

/**
 * Static holder of the lucky-draw module, filled once by init (UserDataManager.initAll). The
 * lucky-draw jobs and LuckyDrawUrls read the context, app core and user from here.
 */
public class AppContext {
	private static Context context;
	private static AppCore appCore;
	private static AppUser appUser;
	private static JobManager jobManager;
	private static AppContext instance;

	private AppContext(Context context, AppCore appCore, AppUser appUser) {
		AppContext.context = context;
		AppContext.appCore = appCore;
		AppContext.appUser = appUser;
		Configuration configuration = new Configuration.Builder(context)
				.minConsumerCount(1).maxConsumerCount(3).loadFactor(3)
				.consumerKeepAlive(120).build();
		jobManager = new JobManager(context, configuration);
	}

	/**
	 * Later calls are ignored; use setUser to switch users.
	 */
	public static void init(Context context, AppCore appCore, AppUser appUser) {
		if (instance == null) {
			instance = new AppContext(context, appCore, appUser);
		}
	}

	public static void setUser(AppUser appUser) {
		AppContext.appUser = appUser;
	}

	public static Context getContext() {
		return context;
	}

	public static JobManager getJobManager() {
		return jobManager;
	}

	public static AppCore getAppCore() {
		return appCore;
	}

	public static AppUser getUser() {
		return appUser;
	}
}
