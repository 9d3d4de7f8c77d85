/*
 * Uploads one gallery image to a forum in the background. startUpload packs the path, access token
 * and forum id into an intent. onHandleIntent then builds the upload URL with the app key, passes
 * non-GIF images through ImageUtil.compressImage, shows an ongoing notification and posts the file
 * as a multipart request through Ion. Upload progress goes to one UploadProgressCallback owned by
 * the service, and the response goes to an UploadResultCallback with a new UploadNotification.
 */
package com.norrolor.personal.controller;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.norrolor.android.ImageUtil;
import com.norrolor.android.UploadNotification;
import com.norrolor.personal.AppConfig;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.helper.NotificationHelper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;

import java.io.File;

public class UploadGalleryPhotoForum extends IntentService {

    /**
     * Created once per service instance and shared by every upload it handles.
     */
    private ProgressCallback progressCallback = new UploadProgressCallback(this);

    public static void startUpload(Context context, String path, String token, String forumId) {

        Intent intent = new Intent(context, UploadGalleryPhotoForum.class);
        intent.putExtra("path", path);
        intent.putExtra("token", token);
        intent.putExtra("forumId", forumId);

        context.startService(intent);
    }


    public UploadGalleryPhotoForum() {
        super("uploadGalleryPhotoForum");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        UploadNotification uploadNotification = new UploadNotification(getApplicationContext());

        String accessToken = intent.getExtras().getString("token");
        String forumId = intent.getExtras().getString("forumId");

        String url = AppConfig.getServerUrl() + "Personal/" + AppConfig.getVersion() + "/Forum/GalleryPhoto?";
        url += "appKey=" + AppConfig.getAppKey();
        url += "&accessToken=" + accessToken;
        url += "&forumId=" + forumId;

        String path = intent.getExtras().getString("path");

        File imageFile = new File(path);
        // A path containing ".gif" anywhere skips compression, so both a.gif and a.gif.jpg are
        // sent as they are.
        if (!path.contains(".gif")) {
            imageFile = ImageUtil.compressImage(this, imageFile);
        }

        // Clears any earlier notification before showing the ongoing upload one.
        NotificationHelper.cancel();
        NotificationHelper.showOngoing(MyApplication.getAppContext().getString(AppResources.Strings.upload_photo), MyApplication.getAppContext().getString(AppResources.Strings.upload_in_progress));

        // The request runs asynchronously, so onHandleIntent returns before the upload finishes
        // and the callbacks run later.
        Ion.with(getApplicationContext())
                .load(url)
                .uploadProgress(progressCallback)
                .setMultipartFile(imageFile.getName(), imageFile)
                .asString().withResponse()
                .setCallback(new UploadResultCallback(this, uploadNotification));
    }
}
