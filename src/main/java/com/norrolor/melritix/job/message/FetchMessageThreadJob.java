/*
 * Queued background job that loads one page of a message thread and posts a MessageWrapperPage or
 * an ErrorResult tagged with the caller's requestId. A static counter numbers each instance as it
 * is built. onRun skips the request unless its number is still the latest, so of several queued
 * loads only the newest reaches the network.
 */
package com.norrolor.melritix.job.message;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.messaging.result.MessageWrapperPage;
import com.norrolor.melritix.web.ApiConstants;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.melritix.web.PostUrls;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.concurrent.atomic.AtomicInteger;

public class FetchMessageThreadJob extends Job {

    private int page;
    private int pageSize;
    private int requestId;
    private String threadId;
    private String userId;
    /**
     * Position of this instance in creation order across all FetchMessageThreadJob objects in the
     * process, starting at 1 for the first.
     */
    private final int sequence;
    private static final AtomicInteger sequenceCounter = new AtomicInteger(0);

    public FetchMessageThreadJob(String threadId, String userId, int page, int pageSize, int requestId) {
        super(new Params(TimingConstants.jobPriority));
        this.threadId = threadId;
        this.userId = userId;
        this.page = page;
        this.pageSize = pageSize;
        this.requestId = requestId;
        sequence = sequenceCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // Only the most recently created job of this kind performs its request.
        if (sequence != sequenceCounter.get()) {
            return;
        }

        String url = PostUrls.getPostListUri(threadId, userId, page, pageSize);
        Response<String> r = Ion.with(AppRuntime.getContext()).load(url)
                .addHeader(ApiConstants.headerContentType, ApiConstants.jsonMediaType).asString().withResponse().get();

        if (r.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(r.getResult()), requestId));
            return;
        }

        EventBusUtil.post(new MessageWrapperPage(pageSize, page, requestId, new MessageWrapper().toObject(r.getResult()), userId));
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
