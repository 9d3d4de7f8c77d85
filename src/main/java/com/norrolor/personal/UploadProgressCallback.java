/*
 * Logs upload progress as sent over total, for example 512/2048, and updates no notification.
 */
package com.norrolor.personal;

import android.util.Log;

import com.koushikdutta.ion.ProgressCallback;

class UploadProgressCallback implements ProgressCallback {
    final UploadService service;

    UploadProgressCallback(UploadService service) {
        this.service = service;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        Log.i("upload", downloaded + "/" + total);
    }
}
