/*
 * Uploads a video file as multipart form data and keeps a notification in step with it. onRun
 * clears any earlier notification and shows an ongoing one. It then blocks on an Ion upload to
 * ApiUrls.getGalleryVideoUrl for the video id, while UploadProgressCallback updates the bar. A 200
 * response marks the notification complete and posts VideoUploadedResult. Any other status marks
 * it failed and posts an ErrorResult parsed from the body. onCancel also marks it failed.
 */
package com.norrolor.personal.jobs;

import android.util.Log;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.helper.NotificationHelper;
import com.norrolor.personal.results.VideoUploadedResult;
import com.norrolor.personal.util.ApiUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.io.File;

public class UploadVideoJob extends Job {

    /**
     * path is the local file to send; videoId only selects the upload URL.
     */
    private String path, videoId;

    /**
     * Created with this job at construction and reused on every run.
     */
    private ProgressCallback progressCallback = new UploadProgressCallback(this);

    public UploadVideoJob(String videoId, String path) {
        super(new Params(JobPriorities.HIGH_PRIORITY));
        this.path = path;
        this.videoId = videoId;

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        Log.d("devlog", "upload - start");
        File myFile = new File(path);
        // Runs before showOngoing, so each upload starts from a fresh notification.
        NotificationHelper.cancel();
        NotificationHelper.showOngoing(
                MyApplication.getAppContext().getString(AppResources.StringIds.upload_video),
                MyApplication.getAppContext().getString(AppResources.StringIds.upload_in_progress));
        // The file's own name is used as the multipart part name.
        Response<String> response = Ion.with(MyApplication.getInstance().getApplicationContext())
                .load(ApiUrls.getGalleryVideoUrl(videoId)).uploadProgress(progressCallback)
                .setMultipartFile(myFile.getName(), myFile).asString()
                .withResponse().get();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());

            de.greenrobot.event.EventBus.getDefault().post(new ErrorResult(exception));
            NotificationHelper.complete(MyApplication.getAppContext().getString(
                    AppResources.StringIds.upload_fail));

            Log.d("devlog", "upload - error - result" + response.getResult());
        } else {
            Log.d("devlog", "upload - completed");
            NotificationHelper.complete(MyApplication.getAppContext().getString(
                    AppResources.StringIds.upload_complete));
            de.greenrobot.event.EventBus.getDefault().post(new VideoUploadedResult());
        }
    }

    @Override
    protected void onCancel() {
        NotificationHelper.complete(MyApplication.getAppContext().getString(
                AppResources.StringIds.upload_fail));
    }

    /**
     * complete() is reached in onRun only after a response arrives, so after a thrown exception
     * no retry follows and onCancel marks the notification as failed.
     */
    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        return false;
    }

}
