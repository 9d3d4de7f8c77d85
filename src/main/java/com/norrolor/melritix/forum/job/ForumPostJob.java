/*
 * Posts new text to a forum under a parent id and reports the created forum object on the event
 * bus. The body is a JSON object with a single Text field; the detail URI gets the parent id and a
 * null reply id, where ForumReplyJob passes null for the parent instead. A 200 reply is
 * deserialized into a Forum and posted as a ForumResult; other statuses post an ErrorResult.
 */
package com.norrolor.melritix.forum.job;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.forums.result.ForumResults;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.melritix.web.ForumUrls;
import com.norrolor.melritix.AppRuntime;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class ForumPostJob extends Job{
    private String forumId;
    private String content;
    /**
     * Passed as the second argument of getForumDetailUri; the third argument, the reply id, is
     * always null in this job.
     */
    private String parentId;
    private int position;

    public ForumPostJob(String forumId, String content, String parentId, int position) {
        super(new Params(TimingConstants.jobPriority));
        this.forumId = forumId;
        this.content = content;
        this.parentId = parentId;
        this.position = position;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // Gson escapes quotes and line breaks in the text, so the body stays valid JSON; a null
        // content is written as {"Text":null} rather than dropped.
        JsonObject body = new JsonObject();
        body.addProperty("Text",content);

        // Explicit POST with the JSON string body; get() blocks until the server answers.
        Response<String> response = Ion.with(AppRuntime.getContext())
                .load(ForumUrls.methodPost, ForumUrls.getForumDetailUri(forumId, parentId, null))
                .addHeader(ForumUrls.headerContentType, ForumUrls.jsonMediaType)
                .setStringBody(body.toString())
                .asString().withResponse().get();


        // Only 200 is success; the error body is parsed by MyException.parse and tagged with this
        // job's position.
        if (response.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult()), position));
        } else {
            EventBusUtil.post(new ForumResults.ForumResult(Forum.deserialize(response.getResult()), position));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
