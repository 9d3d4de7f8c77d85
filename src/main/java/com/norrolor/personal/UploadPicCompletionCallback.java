/*
 * Completes a profile-picture upload run by UploadPicService. On HTTP 200 with no exception, it
 * copies the new thumbnail and image URLs into the cached user, finishes the notification with a
 * success message and posts a true UploadCompleteEvent. Otherwise it posts false and finishes the
 * notification with the response body or a timeout message.
 */
package com.norrolor.personal;

import android.util.Log;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.helper.NotificationHelper;
import com.norrolor.personal.results.UploadEvents.UploadCompleteEvent;
import com.norrolor.personal.util.EventBusUtil;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

class UploadPicCompletionCallback implements FutureCallback<Response<String>> {
    final UploadPicService service;

    UploadPicCompletionCallback(UploadPicService service) {
        this.service = service;
    }

    @Override
    public void onCompleted(Exception e, Response<String> result) {
        handleUploadResult(e, result);


    }

    public void handleUploadResult(Exception e, Response<String> result) {


        // The ternary keeps this log line from touching a null result.
        Log.i("AgmoLog", "onCompleted = " + (result != null ? result.getResult() : null));
        if (e == null && result.getHeaders().code() == 200) {
            try {
                AppUser currentAppUser = UserCache.getUser(service.getApplicationContext());
                AppUser newAppUser = AppUser.deserialize(result.getResult());
                // Only the two image URLs are merged; every other cached field is kept.
                currentAppUser.ThumbnailUrl = newAppUser.ThumbnailUrl;
                currentAppUser.ImageUrl = newAppUser.ImageUrl;
                UserCache.setUser(service.getApplicationContext(), currentAppUser);

            } catch (Exception e1) {
                // the cached user stays unchanged if the response cannot be applied
            }
            // Success is still reported when the cache update threw.
            Log.i("AgmoLog", "publish = " + result.getResult());
            NotificationHelper.complete(service.getString(R.string.upload_complete));
            EventBusUtil.post(new UploadCompleteEvent(true));
        } else {
            EventBusUtil.post(new UploadCompleteEvent(false));
            if (e == null) {
                // Wrapping the body in an Exception and reading its message gives back the body
                // text unchanged.
                NotificationHelper.complete(new Exception(result.getResult()).getMessage());
            } else {
                NotificationHelper.complete(service.getString(R.string.server_timeout));
            }
        }
    }
}
