package com.norrolor.melritix.jobs;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.PostGroups.PostPosition;
import com.norrolor.melritix.post.support.ErrorPoster;
import com.norrolor.melritix.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Loads one post by id and posts it as a PostPosition event.
 */
public class GetPostDetailJob extends Job {

    int requestCode;
    String postId;

    public GetPostDetailJob(String postId, int requestCode) {
        // This job does not call requireNetwork, so the queue may run it without a connection.
        super(new Params(TimingConstants.jobPriority));
        this.requestCode = requestCode;
        this.postId = postId;
    }

    @Override
    public void onAdded() {
    }


    @Override
    public void onRun() throws Throwable {
        // postId is joined with '&' and not URL-encoded, so the base url must already hold a query
        // string.
        String url = PostUrls.getPostGetUrl() + "&postId=" + postId;
        Response<String> resp = Ion.with(PostModule.getContext()).load(url)
                .setHeader("Content-Type", "application/json").asString().withResponse().get();
        if (resp.getHeaders().code() != 200) {
            MyException e = MyException.parse(resp.getResult());
            EventBus.getDefault().post(new ErrorResult(e, requestCode));
        } else {
            EventBus.getDefault().post(new PostPosition(Post.deserialize(resp.getResult()), requestCode));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // The exception is reported through ErrorPoster, and the job is dropped without a retry.
        ErrorPoster.post(throwable);
        return false;
    }
}
