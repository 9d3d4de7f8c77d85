/*
 * Background job that fetches the emoji list of one post from the server and posts the outcome on
 * the event bus. Each result is tagged with the caller's requestCode so subscribers can tell their
 * own reply apart.
 */
package com.norrolor.personal.comment.emoji2;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.emoji.Emoji;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.web.ApiConstants;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.AppConfig;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.comment.model.EmojiGroup;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class EmojiFetchJob extends Job {
    private int requestCode;
    private String postId;

    public EmojiFetchJob(String postId, int requestCode) {
        super(new Params(TimingConstants.jobPriority));
        this.postId = postId;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        String url = AppConfig.getServerUrl() + AppConfig.getPersonalUrl() + "/" + AppConfig.getVersion()
                + "/Post/Emojies?PostId=" + postId;
        // get() blocks the job thread until the response arrives.
        Response<String> result = Ion.with(MyApplication.getAppContext()).load(url)
                .addHeader(ApiConstants.headerContentType, ApiConstants.jsonMediaType).asString().withResponse().get();
        // Any status other than 200 becomes an ErrorResult parsed from the response body. No
        // exception is thrown in that case, so the job counts as done.
        if (result.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(result.getResult()), requestCode));
        } else {
            EventBusUtil.post(new EmojiGroup(Emoji.toList(result.getResult()), requestCode));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // The job queue does not retry a run that throws.
        return false;
    }
}
