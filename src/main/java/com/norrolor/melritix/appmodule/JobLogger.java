/*
 * Sends the job queue's log calls to Android Log under the tag "JOBS", formatting each message
 * with String.format.
 */
package com.norrolor.melritix.appmodule;

import android.util.Log;

import com.path.android.jobqueue.log.CustomLogger;

class JobLogger implements CustomLogger {

    final AppModule appModule;

    JobLogger(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public boolean isDebugEnabled() {
        // Returns false in every build, so debug logging is reported as disabled.
        return false;
    }

    @Override
    public void d(String text, Object... args) {
        // String.format throws when text has a specifier with no matching argument, so each
        // message has to match its args.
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
