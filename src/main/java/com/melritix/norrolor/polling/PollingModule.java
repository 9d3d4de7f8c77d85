/*
 * Keeps the context, app core, user and a job manager in static fields for the polling code to
 * share. init must run before any getter, because ApiUrls, ErrorHandler and the presenters read
 * these statics directly.
 */
package com.melritix.norrolor.polling;

import android.content.Context;

import com.norrolor.melritix.basemodule.model.AppCore;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

public class PollingModule {
	private static JobManager jobManager;
	private static Context context;
	private static AppCore appCore;
	private static AppUser appUser;
	private static PollingModule instance;

	/**
	 * Writes the static fields, so each construction replaces the shared values for all callers.
	 */
	public PollingModule(Context context, AppCore appCore, AppUser appUser) {
		this.context = context;
		this.appCore = appCore;
		this.appUser = appUser;
		configureJobManager();
	}

	private void configureJobManager() {
		Configuration configuration = new Configuration.Builder(context)
				.customLogger(new JobLogger())
				.minConsumerCount(1).maxConsumerCount(3).loadFactor(3)
				.consumerKeepAlive(120).build();
		this.jobManager = new JobManager(context, configuration);
	}

	public static void init(Context context, AppCore appCore, AppUser appUser) {
		// Only the first call builds the module, and later calls with other arguments are ignored;
		// setUser is the only way to replace the user afterwards.
		if (instance == null) {
			instance = new PollingModule(context, appCore, appUser);
		}
	}

	public static void setUser(AppUser appUser) {
		PollingModule.appUser = appUser;
	}

	public static Context getContext() {
		// Java assertions are off unless enabled, and when they are off a missing init makes this
		// and the other getters return null instead of failing.
		assert context != null : "Initialize PollingModule before getContext()";
		return context;
	}

	public static JobManager getJobManager() {
		assert jobManager != null : "Initialize PollingModule before getJobManager()";
		return jobManager;
	}

	public static AppCore getAppCore() {
		assert appCore != null : "Initialize PollingModule before getAppCore()";
		return appCore;
	}

	public static AppUser getUser() {
		assert appUser != null : "Initialize PollingModule before getUser()";
		return appUser;
	}
}
