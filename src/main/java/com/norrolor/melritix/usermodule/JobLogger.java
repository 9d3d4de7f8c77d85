/*
 * Sends job queue log output to the Android log under the tag JOBS, formatting text with
 * String.format, while reporting debug logging as disabled.
 */
package com.norrolor.melritix.usermodule;

import android.util.Log;

import com.path.android.jobqueue.log.CustomLogger;

class JobLogger implements CustomLogger {
    /**
     * The AppContext argument is accepted but not kept.
     */
    JobLogger(AppContext appContext) {
    }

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
