/*
 * Sends the job queue's log calls to Android Logcat under the tag JOBS, building each message with
 * String.format, and reports debug logging as disabled.
 */
package com.norrolor.melritix.post;

import android.util.Log;

import com.path.android.jobqueue.log.CustomLogger;

class JobLogger implements CustomLogger {

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public void d(String text, Object... args) {
        Log.d("JOBS", String.format(text, args));
    }

    @Override
    public void e(Throwable t, String text, Object... args) {
        Log.e("JOBS", String.format(text, args), t);
    }

    @Override
    public void e(String text, Object... args) {
        Log.e("JOBS", String.format(text, args));
    }
}
