package com.norrolor.melritix.jobs;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.CommentPages.CommentPageResult;
import com.norrolor.melritix.post.data.CommentPages.CommentReplyResult;
import com.norrolor.melritix.post.support.ErrorPoster;
import com.norrolor.melritix.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Loads one page of comments for a post. previousOnly picks which result event is posted.
 */
public class GetCommentsJob extends Job {

    private Context context;
    private String isGetPreviousData;
    private String lastGetDate;
    private String postId;
    private String take;
    private String skip;
    private int requestCode;
    private boolean previousOnly;

    public GetCommentsJob(String postId, String take, String skip, int requestCode, boolean previousOnly) {
        // This job does not call requireNetwork, so the queue may run it without a connection.
        super(new Params(TimingConstants.jobPriority));
        this.postId = postId;
        this.take = take;
        this.skip = skip;
        this.requestCode = requestCode;
        this.previousOnly = previousOnly;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        String url = PostUrls.getCommentsUrl();
        context = PostModule.getContext();
        url = buildUrl(url);
        Response<String> resp = Ion.with(context).load(url).setHeader("Content-Type", "application/json")
                .asString().withResponse().get();
        String content = resp.getResult();
        if (resp.getHeaders().code() != 200) {
            MyException e = MyException.parse(content);
            EventBus.getDefault().post(new ErrorResult(e, requestCode));
        } else {
            // take and skip are parsed here, so both must be numeric strings. A null or empty
            // value throws NumberFormatException, which ErrorPoster reports with no retry.
            if (previousOnly)
                EventBus.getDefault().post(new CommentReplyResult(new ArrayList<>(Comment.deserilizeList(content)), requestCode, Integer.parseInt(take), Integer.parseInt(skip)));
            else
                EventBus.getDefault().post(new CommentPageResult(new ArrayList<>(Comment.deserilizeList(content)), requestCode, Integer.parseInt(take), Integer.parseInt(skip)));
        }
    }

    /**
     * Each parameter is appended only when it is non-empty, joined with '&', so the base url must
     * already hold a query string. For example take "20" and skip "40" give
     * "...&postId=p&take=20&skip=40".
     */
    private String buildUrl(String url) {
        if (!TextUtils.isEmpty(postId)) {
            url += "&postId=" + postId;
        }
        if (!TextUtils.isEmpty(take)) {
            url += "&take=" + take;
        }
        if (!TextUtils.isEmpty(skip)) {
            url += "&skip=" + skip;
        }
        if (!TextUtils.isEmpty(lastGetDate)) {
            url += "&lastGetdate=" + lastGetDate;
        }
        if (!TextUtils.isEmpty(isGetPreviousData)) {
            url += "&isGetPreviousData=" + isGetPreviousData;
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
