/*
 * Uploads one local file as a multipart request from a background IntentService. start puts the
 * path, token and URL into the intent but keeps the extra query parameters in a static field, so
 * onHandleIntent reads whatever the latest start call stored. onHandleIntent appends the app key,
 * the token and those parameters to the URL and hands the file to Ion with progress and completion
 * callbacks.
 */
package com.norrolor.personal;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.koushikdutta.ion.Ion;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadService extends IntentService {

    private static Map<String, Object> extraParams;

    public static void start(Context context, String path, String userAccessToken, String uploadUrl, Map<String, Object> extraParams) {
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra("path", path);
        intent.putExtra("token", userAccessToken);
        intent.putExtra("url", uploadUrl);
        if (extraParams != null) {
            UploadService.extraParams = new HashMap<>();
            UploadService.extraParams = extraParams;
        } else {
            // Clearing the field on a null argument keeps the parameters of an earlier call from
            // being appended to this upload.
            UploadService.extraParams = null;
        }
        context.startService(intent);
    }

    public UploadService() {
        super("Upload Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String userAccessToken = intent.getExtras().getString("token");

        String url = intent.getExtras().getString("url");
        // Example: a URL ending in "Forum/Photo?" becomes "Forum/Photo?appKey=K&accessToken=T",
        // and a forumId entry then adds "&forumId=F".
        url += "appKey=" + AppConfig.getAppKey();
        url += "&accessToken=" + userAccessToken;

        if (extraParams != null) {
            // A HashMap gives no fixed key order, so with several extra parameters their order in
            // the query can vary.
            for (String key : extraParams.keySet()) {
                if (url.endsWith("?")) {
                    url += key + "=" + extraParams.get(key);
                } else {
                    url += "&" + key + "=" + extraParams.get(key);
                }
            }
        }

        // Request timeout in milliseconds
        int timeout = 100 * 1000;
        String requestUrl = url;
        String action = intent.getExtras().getString("path");
        File file = new File(action);

        Log.d("uploader", action);
        // The access token is masked so it does not end up in the log
        Log.d("uploader", requestUrl.replace("accessToken=" + userAccessToken, "accessToken=***"));
        // The file is sent as one multipart part named after the file itself, for example
        // "photo.jpg"; progress goes to UploadProgressCallback and the final response to
        // UploadCompletionCallback.
        Ion.with(getApplicationContext())
                .load(requestUrl)
                .setTimeout(timeout)
                .progress(new UploadProgressCallback(this))
                .setMultipartFile(file.getName(), file)
                .asString().withResponse()
                .setCallback(new UploadCompletionCallback(this));
    }
}
