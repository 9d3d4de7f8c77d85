/*
 * Loads a page of earlier group messages for a query and user and publishes it on the event bus,
 * dropping requests that have been superseded. A static counter shared by every instance gives
 * each job an increasing id at construction; onRun compares it with the counter's current value
 * and only the newest job goes on to make the request. A 200 reply is converted by Message.toList
 * and posted as a MessageListPage with the paging, user and reverse fields; any other status posts
 * an ErrorResult.
 */
package com.norrolor.melritix.message.job;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.messagelist.result.MessageListPage;
import com.norrolor.melritix.web.ApiConstants;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.melritix.web.GroupUrls;
import com.norrolor.melritix.AppRuntime;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.concurrent.atomic.AtomicInteger;

public class MessageListJob extends Job {
    /**
     * Process-wide counter, incremented once per constructed job and never reset.
     */
    private static final AtomicInteger sequence = new AtomicInteger(0);
    private final int requestId;
    private String query;
    private int pageSize;
    private int page;
    private int position;
    /**
     * Passed to the URI builder and echoed back in the page event.
     */
    private boolean reverse;
    private String userId;

    public MessageListJob(String query, String userId, int page, int pageSize, boolean reverse, int position) {
        super(new Params(TimingConstants.jobPriority));
        this.query = query;
        this.userId = userId;
        this.page = page;
        this.pageSize = pageSize;
        this.position = position;
        this.reverse = reverse;
        // Ids start at 1 because incrementAndGet returns the new value.
        this.requestId = sequence.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created job performs its request
        if (requestId != sequence.get()) {
            // Example: jobs built with ids 4 and 5; when job 4 runs the counter already reads 5,
            // so it returns here and posts no event at all, neither success nor error.
            return;
        }

        // Header constants come from ApiConstants here rather than from the URL classes the other
        // jobs use.
        Response<String> response = Ion.with(AppRuntime.getContext())
                .load(GroupUrls.getGroupPreviousDataUri(query, reverse, userId, page, pageSize))
                .addHeader(ApiConstants.headerContentType, ApiConstants.jsonMediaType)
                .asString().withResponse().get();

        if (response.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult()), position));
        } else {
            EventBusUtil.post(new MessageListPage(page, pageSize, position, Message.toList(response.getResult()), userId, reverse));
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
