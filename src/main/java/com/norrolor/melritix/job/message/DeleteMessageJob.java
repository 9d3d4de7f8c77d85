/*
 * Queued background job that sends a delete request for one message and reports the outcome on the
 * event bus instead of returning it. The constructor stores the message id and the list position.
 * onRun blocks on the request, then posts either an ErrorResult or a
 * MessageWrapperResults.StringResult, both carrying the position so a subscriber can tell which
 * row the result belongs to.
 */
package com.norrolor.melritix.job.message;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.messaging.result.MessageWrapperResults;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.melritix.web.ApiConstants;
import com.norrolor.melritix.web.PostUrls;
import com.norrolor.melritix.basemodule.model.MyException;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class DeleteMessageJob extends Job {
    private String messageId;
    private int position;

    public DeleteMessageJob(String messageId, int position) {
        super(new Params(TimingConstants.jobPriority));
        this.messageId = messageId;
        this.position = position;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        String url = PostUrls.getPostDeleteUri(messageId);
        Response<String> r = Ion.with(AppRuntime.getContext()).load(ApiConstants.methodDelete, url)
                .addHeader(ApiConstants.headerContentType, ApiConstants.jsonMediaType)
                .setStringBody("")
                .asString().withResponse().get();

        // Any status other than exactly 200, including other 2xx codes, is treated as failure, and
        // the response body is parsed into the error.
        if (r.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(r.getResult()), position));
            return;
        }

        EventBusUtil.post(new MessageWrapperResults.StringResult(messageId, position));
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
