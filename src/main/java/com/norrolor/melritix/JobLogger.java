/*
 * Routes the job queue's log calls to Android Log under the tag JOBS, formatting each message with
 * String.format. isDebugEnabled always returns false.
 */
package com.norrolor.melritix;

import android.util.Log;

import com.path.android.jobqueue.log.CustomLogger;

class JobLogger implements CustomLogger
{
    final AppRuntime app;

    JobLogger(AppRuntime app )
    {
        this.app=app;
    }

    @Override
    public boolean isDebugEnabled()
    {
        return false;
    }

    @Override
    public void d(String s, Object... objects)
    {
        // A pattern that doesn't match its arguments makes String.format throw an
        // IllegalFormatException here.
        Log.d("JOBS", String.format(s, objects));
    }

    @Override
    public void e(Throwable throwable, String s, Object... objects)
    {
        Log.e("JOBS", String.format(s, objects), throwable);
    }

    @Override
    public void e(String s, Object... objects)
    {
        Log.e("JOBS", String.format(s, objects));
    }
}
