/*
 * Sends a text message in the background as a JSON body with a single Text property, and posts the
 * parsed reply or an error on the event bus. Unlike the fetch jobs, it has no sequence check, so
 * every queued instance sends its request.
 */
package com.norrolor.melritix.messages.job;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.config.JobConstants;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.messages.result.MessageResults;
import com.norrolor.melritix.web.ApiConstants;
import com.norrolor.melritix.web.ChatUriBuilder;
import com.norrolor.melritix.web.EventBusUtil;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class PostTextJob extends Job {
    private String text;
    private String url;
    /**
     * Copied into every event this job posts, so the receiver can tell which send it answers.
     */
    private int requestIndex;

    public PostTextJob(String text, String url, int requestIndex) {
        super(new Params(JobConstants.jobPriority));
        this.text = text;
        this.url = url;
        this.requestIndex = requestIndex;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // The body is built as JSON, so quotes and other special characters in the text are
        // escaped.
        JsonObject object = new JsonObject();
        object.addProperty("Text", text);

        // The target is built from the url field, and the call blocks until the server answers or
        // the request throws.
        Response<String> response = Ion.with(AppRuntime.getContext())
                .load(ChatUriBuilder.messageUri(url))
                .addHeader(ApiConstants.headerContentType,  ApiConstants.jsonMediaType)
                .setStringBody(object.toString())
                .asString()
                .withResponse()
                .get();
        // Only status 200 counts as success; any other status yields an ErrorResult parsed from
        // the body.
        if (response.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult()), requestIndex));
        } else {
            // The reply body is turned into a MessageWrapper and wrapped in a MessageResult with
            // the same requestIndex.
            EventBusUtil.post(new MessageResults.MessageResult(new MessageWrapper().toObject(response.getResult()), requestIndex));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throw is not retried; it posts an ErrorResult with requestIndex.
        EventBusUtil.post(new ErrorResult(MyException.parse(throwable.getMessage()), requestIndex));
        return false;
    }
}
