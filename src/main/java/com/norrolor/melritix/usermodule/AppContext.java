/*
 * Holds process-wide static references to an Android Context, the AppCore and a JobManager, which
 * init sets once and the rest of the module reads through static getters. init builds the single
 * instance, and its constructor stores the values and then configures the job queue. So init must
 * run before any getter is called and before ApiUrls is loaded.
 */
package com.norrolor.melritix.usermodule;

import android.content.Context;

import com.norrolor.melritix.basemodule.model.AppCore;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

public class AppContext {
    private static Context context;
    private static JobManager jobManager;
    private static AppCore appCore;

    private static AppContext instance;

    private AppContext(Context context, AppCore appCore) {
        this.context = context;
        this.appCore = appCore;
        configureJobManager();
    }

    /**
     * Must run after context is stored, since the builder and the JobManager are both created from
     * it.
     */
    private void configureJobManager() {
        Configuration configuration = new Configuration.Builder(context)
                .customLogger(new JobLogger(this))
                .minConsumerCount(1)//always keep at least one consumer alive
                .maxConsumerCount(3)//up to 3 consumers at a time
                .loadFactor(3)//3 jobs per consumer
                .consumerKeepAlive(120)//wait 2 minutes
                .build();
        jobManager = new JobManager(context, configuration);
    }

    public static void init(Context context, AppCore appCore) {
        // Later calls are ignored, so the first Context and AppCore passed in stay for the life of
        // the process.
        if (instance == null) {
            instance = new AppContext(context, appCore);
        }
    }


    public static Context getContext() {
        assert context != null : "Initialize User Module before getContext()";
        return context;
    }

    public static JobManager getJobManager() {
        assert jobManager != null : "Initialize User Module before getJobManager()";
        return jobManager;
    }

    public static AppCore getAppCore() {
        assert appCore != null : "Initialize User Module before getAppCore()";
        return appCore;
    }
}
