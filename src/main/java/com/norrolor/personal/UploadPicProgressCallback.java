/*
 * Mirrors picture-upload progress into the notification and the log.
 */
package com.norrolor.personal;

import android.util.Log;

import com.norrolor.personal.helper.NotificationHelper;
import com.koushikdutta.ion.ProgressCallback;

class UploadPicProgressCallback implements ProgressCallback {
    final UploadPicService service;

    UploadPicProgressCallback(UploadPicService service) {
        this.service = service;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        // Total is passed first, and both longs are narrowed to int for the notification helper.
        NotificationHelper.updateProgress((int) total, (int) downloaded);
        Log.i("upload", downloaded + "/" + total);
    }
}
