/*
 * Background job that fetches a lucky draw summary for a resource id and reports the outcome on
 * the default EventBus. Unlike the jobs that use one event type for both results, this one posts a
 * SummaryEvent on success and an ErrorResult on failure. A subscriber must therefore listen for
 * both types to see every outcome.
 */
package com.melritix.norrolor.jobs;

import de.greenrobot.event.EventBus;
import com.norrolor.melritix.basemodule.config.Constants;
import com.norrolor.melritix.basemodule.gamemodel.LuckyDrawSummary;
import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.context.AppContext;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.melritix.norrolor.luckydraw.event.SummaryEvent;
import com.melritix.norrolor.luckydraw.url.LuckyDrawUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class FetchLuckyDrawSummaryJob extends Job {
    private String resourceId;
    /**
     * page is not part of the request, since summaryUrl receives only resourceId. It is carried
     * only on the posted event.
     */
    private int page;

    public FetchLuckyDrawSummaryJob(String resourceId, int page) {
        super(new Params(Constants.jobPriority));
        this.resourceId = resourceId;
        this.page = page;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // get() blocks the job's thread until the reply arrives. If it throws, neither event is
        // posted, and the requester's page value never comes back.
        Response<String> response = Ion.with(AppContext.getContext()).load(LuckyDrawUrls.summaryUrl(resourceId))
                .addHeader("Content-Type", "application/json")
                .asString()
                .withResponse()
                .get();
        // Errors post an ErrorResult and success a SummaryEvent, both with page, the requester's
        // code. Only status 200 is success.
        if (response.getHeaders().code() != 200) {
            MyException tempError = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ErrorResult(tempError, page));
        } else {
            EventBus.getDefault().post(new SummaryEvent(LuckyDrawSummary.deserialize(response.getResult()), page));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false stops the queue from running the job again after a throw, so a failed
        // network call is reported by no event at all.
        return false;
    }
}
