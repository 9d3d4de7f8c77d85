/*
 * Holds the post feature's shared objects in static fields: the Android context, the app core, the
 * current user and a job manager built from one configuration. init builds them on its first call
 * only, and the static getters then hand them to classes such as PostUrls and ErrorPoster, so
 * those must not run before init.
 */
package com.norrolor.melritix.post;

import android.content.Context;

import com.norrolor.melritix.basemodule.model.AppCore;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

public class PostModule {

    private static JobManager jobManager;
    private static AppUser user;
    private static AppCore appCore;
    private static Context context;
    private static PostModule instance;

    /**
     * Although written through this, these are static fields, so every caller of the getters sees
     * these values.
     */
    private PostModule(Context context, AppCore appCore, AppUser user) {
        this.context = context;
        this.appCore = appCore;
        this.user = user;
        configureJobManager();
    }

    private void configureJobManager() {
        Configuration configuration = new Configuration.Builder(context)
                .customLogger(new JobLogger())
                .minConsumerCount(1)//always keep at least one consumer alive
                .maxConsumerCount(3)//up to 3 consumers at a time
                .loadFactor(3)//3 jobs per consumer
                .consumerKeepAlive(120)//wait 2 minute
                .build();
        this.jobManager = new JobManager(context, configuration);
    }

    public static void init(Context context, AppCore appCore, AppUser user) {
        // A second init is ignored even with other arguments, so setUser is the only way to change
        // a value afterwards.
        if(instance == null) {
            instance = new PostModule(context, appCore, user);
        }

    }

    /**
     * PostUrls reads the user on every URL it builds, so a new access token set here applies to
     * the next URL.
     */
    public static void setUser(AppUser user) {
        PostModule.user = user;
    }

    public static Context getContext() {
        // The assert only runs when assertions are enabled; otherwise each getter returns null
        // before init.
        assert context != null : "Initialize Post Module before getContext()";
        return context;

    }

    public static JobManager getJobManager() {
        assert jobManager != null : "Initialize Post Module before getJobManager()";
        return jobManager;
    }

    public static AppCore getAppCore() {
        assert appCore != null : "Initialize Post Module before getAppCore()";
        return appCore;
    }

    public static AppUser getUser() {
        assert user != null : "Initialize Post Module before getUser()";
        return user;
    }
}
