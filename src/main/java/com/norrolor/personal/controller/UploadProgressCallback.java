/*
 * Relays Ion upload progress to the shared progress notification and logs each pair of byte
 * counts.
 */
package com.norrolor.personal.controller;

import android.util.Log;

import com.norrolor.personal.helper.NotificationHelper;
import com.koushikdutta.ion.ProgressCallback;

class UploadProgressCallback implements ProgressCallback {
    
    final UploadGalleryPhotoForum forum;

    UploadProgressCallback(UploadGalleryPhotoForum uploadGalleryPhotoForum)
    {
        forum = uploadGalleryPhotoForum;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        // Byte counts are narrowed to int and passed with the total first, then the amount
        // transferred so far.
        NotificationHelper.updateProgress((int)total, (int)downloaded);
        Log.d("devuser", "Downloaded - " + downloaded + "   Total - " + total);
    }
}
