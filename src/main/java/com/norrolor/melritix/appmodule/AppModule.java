/*
 * Holds the app's shared Context, AppCore and JobManager in static fields, all filled by the
 * private constructor. initialize has to run before any getter, and before any class that reads
 * these values when it loads, such as AppUrls.
 */
package com.norrolor.melritix.appmodule;

import android.content.Context;

import com.norrolor.melritix.basemodule.model.AppCore;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

public class AppModule {
    private static AppModule instance;
    private static Context context;
    private static JobManager jobManager;
    private static AppCore appCore;


    /**
     * Only the first call builds anything. Later calls are ignored, so a different context or
     * AppCore passed afterwards never replaces the stored ones.
     */
    public static void initialize(Context devicApiContext, AppCore appCore)
    {
        if(instance == null) {
            instance = new AppModule(devicApiContext, appCore);
        }
    }

    private AppModule(Context devicApicontext, AppCore appCore)
    {
        context = devicApicontext;
        // appCore is static, so this assignment fills the class-wide field even though it is
        // written with this.
        this.appCore = appCore;
        configureJobManager();
    }

    private void configureJobManager() {
        com.path. android.jobqueue.config.Configuration jobConfig =
                new Configuration.Builder(context)
                        .customLogger(new JobLogger(this))
                        .minConsumerCount(1) //always keep at least one consumer alive
                        .maxConsumerCount(3) //up to 3 consumers at a time
                        .loadFactor(3) //3 jobs per consumer
                        .consumerKeepAlive(120) //wait 2 minute
                        .build();

        jobManager = new JobManager(context, jobConfig);
    }

    public static Context getContext() {
        // A Java assert runs only when assertions are enabled; otherwise a call made before
        // initialize returns null instead of failing here.
        assert context != null : "Initialize AppModule before getContext()";
        return context;
    }

    public static JobManager getJobManager() {
        assert jobManager != null : "Initialize AppModule before getJobManager()";
        return jobManager;
    }

    public static AppCore getAppCore() {
        assert appCore != null : "Initialize AppModule before getAppCore()";
        return appCore;
    }

}
