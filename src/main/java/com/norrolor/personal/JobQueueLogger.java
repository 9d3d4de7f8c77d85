/*
 * Sends the job queue's log calls to Android Log under the JOBS tag, formatting each message with
 * String.format. isDebugEnabled always reports debug logging as off.
 */
package com.norrolor.personal;

import android.util.Log;

import com.path.android.jobqueue.log.CustomLogger;

class JobQueueLogger implements CustomLogger {
    final MyApplication application;
    JobQueueLogger(MyApplication app) {
        this.application = app;
    }
    @Override
    public boolean isDebugEnabled() {
        return false;
    }
    @Override
    public void d(String text, Object... args) {
        // String.format throws if the text contains a format specifier with no matching argument.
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
