/*
 * Posts reply text against an existing reply within a forum and reports the returned forum object
 * on the event bus. It matches ForumPostJob except that getForumDetailUri receives a null parent
 * id and the reply id as its third argument, and the success event is a ForumThreadResult that
 * also carries the reply id back to the subscriber. Non-200 statuses post an ErrorResult parsed
 * from the body.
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

public class ForumReplyJob extends Job {
    private String forumId;
    /**
     * Target reply: placed in the URI as the third argument and echoed in the success event.
     */
    private String replyId;
    private String content;
    private int position;

    public ForumReplyJob(String forumId, String replyId, String content, int position) {
        super(new Params(TimingConstants.jobPriority));
        this.forumId = forumId;
        this.replyId = replyId;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // Same single-field JSON body as a new post; a null content becomes {"Text":null}.
        JsonObject body = new JsonObject();
        body.addProperty("Text",content);

        // Blocks until done; a thrown exception is not retried, so a failed send posts nothing.
        Response<String> response = Ion.with(AppRuntime.getContext())
                .load(ForumUrls.methodPost, ForumUrls.getForumDetailUri(forumId, null, replyId))
                .addHeader(ForumUrls.headerContentType, ForumUrls.jsonMediaType)
                .setStringBody(body.toString())
                .asString().withResponse().get();


        if (response.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult()), position));
        } else {
            // The reply id is included alongside the deserialized Forum and position.
            EventBusUtil.post(new ForumResults.ForumThreadResult(Forum.deserialize(response.getResult()), replyId, position));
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
