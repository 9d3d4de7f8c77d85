package com.umeng;

import android.content.Context;

import com.path.android.jobqueue.JobManager;

/**
 * Holds the context and job manager of the share/sign-in module. Only the first init takes effect;
 * the getters return null until it has run.
 */
public class App {

	private static Context context;
	private static JobManager jobManager;

	public static void init(Context appContext) {
		if (context == null) {
			context = appContext;
			jobManager = new JobManager(appContext);
		}
	}

	public static Context getContext() {
		return context;
	}

	public static JobManager getJobManager() {
		return jobManager;
	}
}
