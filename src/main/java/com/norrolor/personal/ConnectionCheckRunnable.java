/*
 * Polling step of the splash screen, first posted by SplashActivity.onResume and re-posted every
 * 3000 ms through mainHandler. Without an access token it counts down activity.retriesLeft and
 * sends a status message to toastHandler. With a token but no cached menus it queues another menu
 * sync job. Once both exist, it may register a guest user and then hands off to ProceedRunnable.
 */
package com.norrolor.personal;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.norrolor.android.RootChecker;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.menu.cache.MenuCache;

class ConnectionCheckRunnable implements Runnable {
    final SplashActivity activity;

    ConnectionCheckRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(TokenPrefs.getAccessToken(activity.context))) {
            // Call for the next run of the connection check
            if (activity.mainHandler != null) {
                activity.mainHandler.postDelayed(activity.connectionCheck, 3000L);
            }
            if (activity.toastHandler != null) {
                Message messageToShow = new Message();
                // Countdown example with retryLimit 5: runs one to five decrement the counter from
                // 5 to 0, each showing a status toast. The sixth run finds 0, registers push
                // again, shows the connection message and resets the counter to 5.
                if (activity.retriesLeft <= 0) {
                    messageToShow.obj = activity.getString(R.string.please_check_you_connection_and_try_again);
                    activity.initPush();
                    activity.retriesLeft = SplashActivity.retryLimit;
                } else {
                    activity.retriesLeft--;
                    // On a rooted device the countdown runs show a loading message instead of the
                    // connection message.
                    if (RootChecker.isRooted()) {
                        messageToShow.obj = activity.getString(R.string.loading);
                    } else {
                        messageToShow.obj = activity.getString(R.string.please_check_you_connection_and_try_again);
                    }
                }
                // Send a message to the toastHandler to display a toast message
                activity.toastHandler.sendMessage(messageToShow);
            }
        } else {
            // A null result and an empty menu list both count as not yet synced.
            if (MenuCache.getMenus(activity.getApplicationContext()) == null || MenuCache.getMenus(activity.getApplicationContext()).isEmpty()) {
                // Call for the next run of the connection check
                if (activity.mainHandler != null) {
                    activity.mainHandler.postDelayed(activity.connectionCheck, 3000L);
                }
                // Start the menu syncing jobs
                activity.startJobs();
            } else {
                // Guest registration needs either kind of token, and registerGuestUser skips it
                // when a user is already cached. This branch does not re-post connectionCheck, so
                // polling ends here and the next screen opens one second later.
                if (TokenPrefs.hasAccessToken(activity.getApplicationContext()) || TokenPrefs.hasUserAccessToken(activity.getApplicationContext())) {
                    activity.registerGuestUser();
                }
                // Go to the next screen
                new Handler().postDelayed(new ProceedRunnable(this), 1000);
            }
        }
    }
}
