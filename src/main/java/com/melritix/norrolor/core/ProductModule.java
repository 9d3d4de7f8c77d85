/*
 * Holds the app context, core settings, user and job manager in static fields that the static
 * getters read. init builds the one instance only on its first call, and the constructor stores
 * the context, core and user before building the job manager from that stored context. setUser can
 * replace the user at any later time without touching the rest. The getters guard only with
 * assert, which runs only when assertions are enabled, so without it a getter called before init
 * returns null.
 */
package com.melritix.norrolor.core;

import android.content.Context;

import com.norrolor.melritix.basemodule.model.AppCore;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

public class ProductModule {
	private static AppCore appCore;

	private static AppUser appUser;

	private static Context appContext;

	private static JobManager jobManager;

	private static ProductModule instance;

	private ProductModule(Context context, AppCore core, AppUser user) {
		appContext = context;
		appCore = core;
		appUser = user;

		// Must follow the assignment of appContext, since both the configuration builder and the
		// JobManager are built from it.
		initJobManager();
	}

	private void initJobManager() {
		// The logger is given this module, so the job queue's log lines go through JobLogger.
		Configuration jobManagerConfiguration = new Configuration.Builder(
				appContext).customLogger(new JobLogger(this)).minConsumerCount(1)// always
																					// keep
																					// at
																					// least
																					// one
																					// consumer
																					// alive
				.maxConsumerCount(3)// up to 3 consumers at a time
				.loadFactor(3)// 3 jobs per consumer
				.consumerKeepAlive(120)// wait 2 minute
				.build();
		jobManager = new JobManager(appContext, jobManagerConfiguration);
	}

	public static void init(Context context, AppCore core, AppUser user) {
		// Later calls are ignored, so a second init with a new context, core or user changes
		// nothing; only setUser can change the user afterwards.
		if (instance == null)
			instance = new ProductModule(context, core, user);
	}

	/**
	 * replaces the user set at initialization
	 * 
	 * */
	public static void setUser(AppUser user) {
		// Writes the static field directly, so the next getUser call, and every URL built
		// afterwards, uses this user.
		appUser = user;
	}

	public static Context getContext() {
		assert appContext != null : "Initialize ProductModule  before getContext()";
		return appContext;
	}

	public static JobManager getJobManager() {
		assert jobManager != null : "Initialize ProductModule  before getJobManager()";
		return jobManager;
	}

	public static AppCore getAppCore() {
		assert appCore != null : "Initialize ProductModule  before getAppCore()";
		return appCore;
	}

	public static AppUser getUser() {
		assert appUser != null : "Initialize ProductModule  before getUser()";
		return appUser;
	}

}
