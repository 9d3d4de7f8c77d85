/*
 * Queued background job that sends a text message to one user in a conversation and publishes the
 * server's copy of it on the event bus. onRun builds a JSON body, blocks on the request to the
 * conversation URL, then posts either an ErrorResult or a MessageWrapperResult. Each is tagged
 * with requestId so the caller can match the reply to its send.
 */
package com.norrolor.melritix.job.message;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.messaging.result.MessageWrapperResults;
import com.norrolor.melritix.web.ApiConstants;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.melritix.web.PostUrls;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class SendMessageJob extends Job {

    private String conversationId;
    private String toUserId;
    private String text;
    private int requestId;

    public SendMessageJob(String conversationId, String toUserId, String text, int requestId) {
        super(new Params(TimingConstants.jobPriority));
        this.conversationId = conversationId;
        this.toUserId = toUserId;
        this.text = text;
        this.requestId = requestId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // The body is a JSON object with the recipient under ToAppUserId and the message under
        // Text, built fresh on each run from the constructor's values.
        JsonObject obj = new JsonObject();
        obj.addProperty("ToAppUserId", toUserId);
        obj.addProperty("Text", text);

        String url = PostUrls.getPostUri(conversationId);
        Response<String> r = Ion.with(AppRuntime.getContext()).load(url)
                .addHeader(ApiConstants.headerContentType, ApiConstants.jsonMediaType)
                .setStringBody(obj.toString())
                .asString().withResponse().get();

        // A non-200 status ends the run after the error event, so the success event is never
        // posted for that run.
        if (r.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(r.getResult()), requestId));
            return;
        }

        EventBusUtil.post(new MessageWrapperResults.MessageWrapperResult(new MessageWrapper().toObject(r.getResult()), requestId));
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
