package com.norrolor.melritix;

import android.content.Context;

import com.norrolor.melritix.basemodule.model.AppCore;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

/**
 * 存放软件运行的所需的環境。
 */
public class AppRuntime
{
    /**
     * Set once by initialize. The static fields below are filled through its constructor, so
     * repeated initialize calls leave them unchanged.
     */
    private static AppRuntime instance = null;

    // ----- ↓↓↓↓↓↓↓↓↓↓ 服務在 JobQueue 的運作環境容器 ↓↓↓↓↓↓↓↓↓↓ -----

    /** 在 JobQueue 中運作的 context  */
    private static Context context=null;

    /** 系統 job manager */
    private static JobManager jobManager=null;

    /** 整個 APP 的設定檔 */
    private static AppCore appCore =null;

    /** 目前使用 APP 的用戶 */
    private static AppUser user=null;

    /**
     * This writes static fields, so a second instance would overwrite the shared state; only
     * initialize creates one.
     */
    private AppRuntime( Context c, AppCore a, AppUser u )
    {
        context = c;
        appCore = a;
        user = u;

        configureJobManager();
    }

    // ---------- ↓↓↓↓↓↓↓↓↓↓ private methods ↓↓↓↓↓↓↓↓↓↓ ----------

    private void configureJobManager()
    {
        Configuration configuration = new Configuration.Builder(context)
                .customLogger( new JobLogger( this ) )
                .minConsumerCount(1) //always keep at least one consumer alive
                .maxConsumerCount(3) //up to 3 consumers at a time
                .loadFactor(3) //3 jobs per consumer
                .consumerKeepAlive(120) //wait 2 minute
                .build();
        jobManager = new JobManager( context,configuration );
    }

    // ---------- ↓↓↓↓↓↓↓↓↓↓ public methods ↓↓↓↓↓↓↓↓↓↓ ----------

    /**
     * Initializes the runtime once; later calls are ignored.
     */
    public static void initialize( Context context, AppCore appCore, AppUser user )
    {
        if( instance==null )
        {
            instance = new AppRuntime( context, appCore, user );
        }
    }

    /**
     * Unlike the other fields, the user can be replaced at any time, even before initialize.
     */
    public static void setUser(AppUser user )
    {
        AppRuntime.user = user;
    }

    public static Context getContext()
    {
        // These checks run only when Java assertions are enabled; otherwise the getters return
        // null before initialize.
        assert context!=null :"Initialize Post Module before getContext()";
        return context;
    }

    public static JobManager getJobManager()
    {
        assert jobManager!=null :"Initialize Post Module before getJobManager()";
        return jobManager;
    }

    public static AppCore getAppCore()
    {
        assert appCore !=null :"Initialize Post Module before getAppCore()";
        return appCore;
    }

    public static AppUser getUser()
    {
        assert user !=null :"Initialize Post Module before getUser()";
        return user;
    }

}
