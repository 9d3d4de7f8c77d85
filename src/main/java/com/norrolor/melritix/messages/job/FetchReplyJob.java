/*
 * Fetches one page of replies for a thread in the background and posts the outcome on the event
 * bus. Each job takes a number from a counter that all jobs of this class share, and the job sends
 * its request only if it is still the newest one. The blocking request ends in either a
 * ReplyMessageResult or an ErrorResult carrying requestIndex.
 */
package com.norrolor.melritix.messages.job;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.config.JobConstants;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.messages.result.ReplyMessageResult;
import com.norrolor.melritix.web.ApiConstants;
import com.norrolor.melritix.web.ChatUriBuilder;
import com.norrolor.melritix.web.EventBusUtil;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.concurrent.atomic.AtomicInteger;

public class FetchReplyJob extends Job {

    /**
     * This counter belongs to this class only, so creating FetchPagedMessageJob instances does not
     * make a pending reply job stale.
     */
    private static final AtomicInteger sequenceCounter = new AtomicInteger(0);
    private String threadId;
    private int pageIndex;
    private int pageSize;
    private int requestIndex;
    /**
     * Equal to the counter's value right after construction, so it matches only while no later
     * FetchReplyJob exists.
     */
    private final int jobSequence;

    public FetchReplyJob(String threadId, int pageIndex, int pageSize, int requestIndex) {
        super(new Params(JobConstants.jobPriority));
        this.threadId = threadId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.requestIndex = requestIndex;
        this.jobSequence = sequenceCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created job of this kind performs the request.
        if (jobSequence == sequenceCounter.get()) {
            // get() blocks the job's thread until the response arrives or the request throws.
            Response<String> response = Ion.with(AppRuntime.getContext())
                    .load(ChatUriBuilder.listUri(threadId, pageIndex, pageSize))
                    .addHeader(ApiConstants.headerContentType,  ApiConstants.jsonMediaType)
                    .asString()
                    .withResponse()
                    .get();
            // A non-200 status becomes an ErrorResult built from the response body.
            if (response.getHeaders().code() != 200) {
                EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult()), requestIndex));
            } else {
                // threadId is sent back as the result's text, beside the paging values this job
                // was given.
                EventBusUtil.post(new ReplyMessageResult(pageIndex, pageSize, requestIndex, new MessageWrapper().toObject(response.getResult()),threadId));
            }
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Thrown errors are not retried; an ErrorResult is posted so the caller still receives an
        // event for its requestIndex.
        EventBusUtil.post(new ErrorResult(MyException.parse(throwable.getMessage()), requestIndex));
        return false;
    }
}
