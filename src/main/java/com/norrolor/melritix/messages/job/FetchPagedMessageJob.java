/*
 * Fetches one page of a message list in the background and reports the outcome on the event bus.
 * The constructor gives each job a number from a counter that all jobs of this class share. When a
 * job runs, it sends its request only if no newer job of this class was created in the meantime.
 * The request blocks until it completes, and its result becomes either a PagedMessageResult or an
 * ErrorResult, each tagged with requestIndex.
 */
package com.norrolor.melritix.messages.job;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.config.JobConstants;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.messages.result.PagedMessageResult;
import com.norrolor.melritix.web.ApiConstants;
import com.norrolor.melritix.web.ChatUriBuilder;
import com.norrolor.melritix.web.EventBusUtil;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.concurrent.atomic.AtomicInteger;

public class FetchPagedMessageJob extends Job {

    /**
     * Shared by every instance of this class and bumped once per construction, so its value is the
     * sequence number of the newest job.
     */
    private static final AtomicInteger sequenceCounter = new AtomicInteger(0);
    private String threadText;
    private int pageIndex;
    private int pageSize;
    private int requestIndex;
    /**
     * For example, if job A gets 1 and job B gets 2 before A runs, A finds the counter at 2 and
     * skips its request, so A posts no event at all.
     */
    private final int jobSequence;

    public FetchPagedMessageJob(String threadText, int pageIndex, int pageSize, int requestIndex) {
        super(new Params(JobConstants.jobPriority));
        this.threadText = threadText;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.requestIndex = requestIndex;
        // incrementAndGet is atomic, so jobs built on different threads never get the same number.
        this.jobSequence = sequenceCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created job of this kind performs the request.
        if (jobSequence == sequenceCounter.get()) {
            // Calling get() blocks until completion. Network failures throw out of onRun, and
            // shouldReRunOnThrowable posts the ErrorResult.
            Response<String> response = Ion.with(AppRuntime.getContext())
                    .load(ChatUriBuilder.featureMessageListUri(threadText, pageIndex, pageSize))
                    .addHeader(ApiConstants.headerContentType,  ApiConstants.jsonMediaType)
                    .asString()
                    .withResponse()
                    .get();
            // Any status other than 200, including other 2xx codes, takes the error path, and the
            // response body is parsed into the error.
            if (response.getHeaders().code() != 200) {
                EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult()), requestIndex));
            } else {
                // The body is turned into a MessageWrapper, and threadText is passed back so the
                // receiver knows which thread the page belongs to.
                EventBusUtil.post(new PagedMessageResult(pageIndex, pageSize, requestIndex, new MessageWrapper().toObject(response.getResult()), threadText));
            }
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // There is no retry; as in UploadAttachmentJob, a throw posts an ErrorResult, so the
        // caller still receives an event for its requestIndex.
        EventBusUtil.post(new ErrorResult(MyException.parse(throwable.getMessage()), requestIndex));
        return false;
    }
}
