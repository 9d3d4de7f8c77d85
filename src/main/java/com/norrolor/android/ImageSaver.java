package com.norrolor.android;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.io.File;

/**
 * Downloads images to files in the background (Ion).
 */
public class ImageSaver {

    /**
     * Saves the image at url into the public Pictures folder and adds it to the gallery. An empty
     * fileName uses the last segment of the URL.
     */
    public static void saveImage(String url, String fileName, Activity activity) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (TextUtils.isEmpty(fileName)) {
            fileName = Uri.parse(url).getLastPathSegment();
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + ".jpg";
        }
        downloadToFile(url, activity, dir, fileName, true);
    }

    /**
     * Writes the body of url to dir/fileName. A failed download (or a non-200 answer) leaves no file behind, so a later
     * call tries again. With addToGallery the media scanner is told about the new file.
     */
    public static void downloadToFile(String url, Context context, File dir, String fileName, final boolean addToGallery) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final Context appContext = context.getApplicationContext();
        final File target = new File(dir, fileName);
        Ion.with(appContext).load(url).write(target).withResponse().setCallback(new FutureCallback<Response<File>>() {
            @Override
            public void onCompleted(Exception e, Response<File> response) {
                if (e == null && response.getException() == null && response.getHeaders().code() != 200) {
                    e = new Exception("HTTP " + response.getHeaders().code() + " for " + target.getName());
                } else if (e == null) {
                    e = response.getException();
                }
                if (e != null) {
                    AgmoLog.logException(e);
                    target.delete();
                    return;
                }
                if (addToGallery) {
                    MediaScannerConnection.scanFile(appContext, new String[] { target.getAbsolutePath() }, null, null);
                }
            }
        });
    }
}
