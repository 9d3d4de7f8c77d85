/*
 * Forwards Ion upload progress to the ongoing notification and logs it. Both byte counts are
 * narrowed to int, and the total is passed first to NotificationHelper.updateProgress.
 */
package com.norrolor.personal.jobs;

import android.util.Log;

import com.norrolor.personal.helper.NotificationHelper;
import com.koushikdutta.ion.ProgressCallback;

class UploadProgressCallback implements ProgressCallback {
    final UploadVideoJob job;

    UploadProgressCallback(UploadVideoJob job) {
        this.job = job;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        NotificationHelper.updateProgress((int) total, (int) downloaded);

        Log.d("devlog", "Downloaded - " + downloaded + "   Total - " + total);
    }

}
