/*
 * Uploads a local file as a multipart POST and reports the server's reply on the event bus. Image
 * files are compressed first, and the resulting file is the one sent. The call blocks for up to
 * one minute, and its result is posted as a MessageResult on status 200 or an ErrorResult
 * otherwise. A throw also ends in an ErrorResult and is not retried.
 */
package com.norrolor.melritix.messages.job;

import android.util.Log;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.config.JobConstants;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.messages.result.MessageResults;
import com.norrolor.melritix.web.ChatUriBuilder;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.melritix.web.ImageUtil;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.io.File;
import java.util.Locale;

public class UploadAttachmentJob extends Job {

    private String ownerId;
    private int attachmentType;
    private int requestIndex;
    private String filePath;

    public UploadAttachmentJob(String ownerId, int attachmentType, int requestIndex, String filePath) {
        super(new Params(JobConstants.jobPriority));
        this.ownerId = ownerId;
        this.attachmentType = attachmentType;
        this.requestIndex = requestIndex;
        this.filePath = filePath;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Every occurrence of "file:" is removed, so "file:/sdcard/a.png" becomes "/sdcard/a.png".
        File file = new File(filePath.replace("file:",""));
        // Images are compressed before upload.
        String fileName = file.getName().toLowerCase(Locale.ROOT);
        if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png")) {
            // This is a case-insensitive test on the file name's extension, so "photo.JPG" is
            // compressed but "jpgs/notes.txt" is not.
            file = ImageUtil.compressImage(AppRuntime.getContext(), file);
        }
        Log.d("marlowe", "start Upload file = " + filePath);
        Log.d("marlowe", "File is exists" + file.exists());

        // setTimeout takes milliseconds, so 60 * 1000 gives 60 seconds. The multipart part is
        // named after the file actually sent, so after compression that is the compressed file's
        // name.
        Response<String> postResponse = Ion.with(AppRuntime.getContext())
                .load("POST", ChatUriBuilder.attachmentUri(ownerId, attachmentType))
                .setTimeout(60 * 1000)
                .setMultipartFile(file.getName(), file)
                .asString()
                .withResponse()
                .get();
        // The body is logged before the status is checked, so failures are logged too.
        Log.d("marlowe", "Post Attachment Result " + postResponse.getResult());
        // On a non-200 status, the body is parsed into an error. On 200, it is turned into a
        // MessageWrapper.
        if (postResponse.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(postResponse.getResult()), requestIndex));
        } else {
            EventBusUtil.post(new MessageResults.MessageResult(new MessageWrapper().toObject(postResponse.getResult()), requestIndex));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // The throwable's message is parsed into the error, and returning false tells the job
        // queue not to run the job again.
        EventBusUtil.post(new ErrorResult(MyException.parse(throwable.getMessage()), requestIndex));
        return false;
    }
}
