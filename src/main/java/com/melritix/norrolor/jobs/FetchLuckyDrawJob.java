/*
 * Background job that fetches a lucky draw for a resource id and query, then posts a DrawEvent
 * holding either the deserialized LuckyDraw or a parsed MyException. A static counter gives each
 * job a sequence number when it is built. onRun drops any job that is no longer the newest, so
 * when several are queued only the latest one's result reaches subscribers.
 */
package com.melritix.norrolor.jobs;

import de.greenrobot.event.EventBus;
import com.norrolor.melritix.basemodule.config.Constants;
import com.norrolor.melritix.basemodule.gamemodel.LuckyDraw;
import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.context.AppContext;
import com.melritix.norrolor.luckydraw.event.DrawEvent;
import com.melritix.norrolor.luckydraw.url.LuckyDrawUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.concurrent.atomic.AtomicInteger;

public class FetchLuckyDrawJob extends Job {
    /**
     * This counter is shared by every instance in the process; incrementAndGet keeps the numbering
     * atomic even when jobs are built on different threads.
     */
    private static final AtomicInteger requestCounter = new AtomicInteger(0);
    private String resourceId;
    private String query;
    private int index;
    private final int sequence;

    public FetchLuckyDrawJob(String resourceId, String query, int index) {
        super(new Params(Constants.jobPriority));
        this.resourceId = resourceId;
        this.query = query;
        this.index = index;
        // Example: three jobs built in order get 1, 2 and 3. When job 1 runs, the counter reads 3,
        // so it returns without sending a request.
        sequence = requestCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created job of this type sends its request
        if (sequence != requestCounter.get()) {
            // A skipped job posts no DrawEvent at all, so subscribers get nothing for it, not even
            // an error.
            return;
        }
        Response<String> response = Ion.with(AppContext.getContext()).load(LuckyDrawUrls.drawUrl(resourceId, query))
                .addHeader("Content-Type", "application/json")
                .asString()
                .withResponse()
                .get();
        // Only status 200 is parsed as a LuckyDraw; any other status has its body read as a
        // MyException.
        if (response.getHeaders().code() != 200) {
            MyException tempError = MyException.parse(response.getResult());
            EventBus.getDefault().post(new DrawEvent(tempError));
        } else {
            EventBus.getDefault().post(new DrawEvent(LuckyDraw.deserialize(response.getResult())));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A thrown failure, for example from get(), is not retried, and no DrawEvent is posted for
        // it.
        return false;
    }
}
