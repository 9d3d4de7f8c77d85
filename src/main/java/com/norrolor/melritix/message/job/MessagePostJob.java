/*
 * Sends a text message to the group URI built from forumId and messageId and publishes the
 * server's resulting message list on the event bus. The body is a JSON object with a single Text
 * field, sent with an explicit POST. A 200 reply is parsed by Message.toList and posted as a
 * MessageListResult with the caller's position; other statuses post an ErrorResult parsed from the
 * body.
 */
package com.norrolor.melritix.message.job;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.messagelist.result.MessageListResults;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.melritix.web.GroupUrls;
import com.norrolor.melritix.AppRuntime;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class MessagePostJob extends Job {
    private String forumId;
    private String messageId;
    private String content;
    private int position;

    public MessagePostJob(String forumId, String messageId, String content, int position) {
        super(new Params(TimingConstants.jobPriority));
        this.forumId = forumId;
        this.messageId = messageId;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Gson escapes the text; a null content becomes {"Text":null} rather than omitting the
        // field.
        JsonObject body = new JsonObject();
        body.addProperty("Text", content);

        // The method is given as the literal string POST; get() blocks this worker thread until
        // the response arrives.
        Response<String> response = Ion.with(AppRuntime.getContext())
                .load("POST", GroupUrls.getGroupUri(forumId, messageId))
                .addHeader(GroupUrls.headerContentType, GroupUrls.jsonMediaType)
                .setStringBody(body.toString())
                .asString().withResponse().get();


        // Only 200 is success; any other code, even 201, routes the body to MyException.parse.
        if (response.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult()), position));
        } else {
            EventBusUtil.post(new MessageListResults.MessageListResult(Message.toList(response.getResult()), position));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // No retry on exceptions, so a failed send produces no event from this job.
        return false;
    }
}
