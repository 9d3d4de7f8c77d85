package com.norrolor.melritix.jobs;

import android.text.TextUtils;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.PostGroups.PostDetailResult;
import com.norrolor.melritix.post.support.PostUrls;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Creates and publishes a post, then reports the outcome on the EventBus tagged with requestCode.
 */
public class CreatePostJob extends Job {

    private int requestCode;
    private String categoryId;
    private String body;
    private int postType;
    private int groupId = -1;
    private ArrayList<String> selectedIds = new ArrayList<>();
    private String subject;
    private String title;

    public CreatePostJob(String categoryId, String body, int requestCode, int postType, String subject) {
        // The constant is passed as the job priority; requireNetwork makes the queue hold the job
        // until a connection is available.
        super(new Params(TimingConstants.jobPriority).requireNetwork());
        this.categoryId = categoryId;
        this.body = body;
        this.requestCode = requestCode;
        this.postType = postType;
        this.subject = subject;
    }

    public CreatePostJob(String subject, String categoryId, String body, int requestCode, ArrayList<String> selectedIds, int postType) {
        super(new Params(TimingConstants.jobPriority).requireNetwork());
        this.categoryId = categoryId;
        this.body = body;
        this.requestCode = requestCode;
        this.postType = postType;
        // Copies the caller's list, so later changes to it do not alter the ids posted back with
        // the result.
        this.selectedIds = new ArrayList<>(selectedIds);
        this.subject = subject;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        String url = PostUrls.createPostUrl();
        JsonObject data = new JsonObject();
        data.addProperty("Type", postType);
        // With a subject, the subject is sent as the title and the body as the description.
        // Without one, the body is sent as the title and no description is set.
        if (!TextUtils.isEmpty(subject)) {
            data.addProperty("Title", subject);
            data.addProperty("Description", body);
        } else {
            data.addProperty("Title", body);
        }
        data.addProperty("IsPublished", true);
        if (!TextUtils.isEmpty(categoryId))
            data.addProperty("CategoryId", categoryId);
        // -1 means no group, and GroupId is then left out of the request.
        if (groupId != -1) {
            data.addProperty("GroupId", String.valueOf(groupId));
        }
        Response<String> resp = Ion.with(PostModule.getContext())
                .load(url)
                .setHeader("Content-Type", "application/json")
                .setStringBody(data.toString())
                .asString().withResponse().get();
        // Any status other than 200, including other 2xx codes, is treated as an error and the
        // body is parsed as one.
        if (resp.getHeaders().code() != 200) {
            MyException e = MyException.parse(resp.getResult());
            EventBus.getDefault().post(new ErrorResult(e, requestCode));
        } else {
            EventBus.getDefault().post(new PostDetailResult(requestCode, title, selectedIds, Post.deserialize(resp.getResult())));
        }

    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false ends the job after a thrown exception, with no retry.
        return false;
    }
}
