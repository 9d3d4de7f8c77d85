package com.norrolor.melritix.jobs;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.PostGroups.IdNameResult;
import com.norrolor.melritix.post.support.ErrorPoster;
import com.norrolor.melritix.post.support.PostUrls;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Deletes a comment, or a sub comment when subCommentId is given, and reports the outcome on the
 * EventBus.
 */
public class DeleteCommentJob extends Job {

    private Context context;
    private String postId;
    private String commentId;
    private int requestCode;
    private String subCommentId;

    public DeleteCommentJob(String postId, String commentId, String subCommentId, int requestCode) {
        super(new Params(TimingConstants.jobPriority).requireNetwork());
        this.postId = postId;
        this.commentId = commentId;
        this.subCommentId = subCommentId;
        this.requestCode = requestCode;
    }

    /**
     * Leaves subCommentId null, so buildUrl sends only postId and commentId, and the success event
     * carries a null id.
     */
    public DeleteCommentJob(String postId, String commentId, int requestCode) {
        super(new Params(TimingConstants.jobPriority).requireNetwork());
        this.postId = postId;
        this.commentId = commentId;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        String url = PostUrls.getAddCommentUrl();
        // The context is fetched at run time and is not kept from construction.
        context = PostModule.getContext();
        url = buildUrl(url);
        Response<String> resp = Ion.with(context)
                .load("DELETE", url)
                .setHeader("Content-Type", "application/json")
                .setJsonObjectBody(new JsonObject())
                .asString().withResponse().get();
        String content = resp.getResult();
        if (resp.getHeaders().code() != 200) {
            MyException e = MyException.parse(content);
            EventBus.getDefault().post(new ErrorResult(e, requestCode));
        } else {
            // The event carries subCommentId, which is null for jobs built with the three-argument
            // constructor.
            EventBus.getDefault().post(new IdNameResult(requestCode, subCommentId));
        }
    }

    /**
     * Every parameter is joined with '&' and not URL-encoded, so the base url must already hold a
     * query string. For example "...?a=1" becomes "...?a=1&postId=p&commentId=c".
     */
    private String buildUrl(String url) {
        url += "&postId=" + postId;
        url += "&commentId=" + commentId;
        if (!TextUtils.isEmpty(subCommentId)) {
            url += "&subCommentId=" + subCommentId;
        }
        return url;
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        ErrorPoster.post(throwable);
        return false;
    }
}
