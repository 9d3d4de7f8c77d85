/*
 * Background job that requests the remaining count for one resource id and reports the outcome on
 * the default EventBus. Both outcomes use RedeemEvent, which holds either a parsed MyException or
 * a deserialized Result.
 */
package com.melritix.norrolor.jobs;

import de.greenrobot.event.EventBus;
import com.norrolor.melritix.basemodule.config.Constants;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Result;
import com.melritix.norrolor.context.AppContext;
import com.melritix.norrolor.luckydraw.event.RedeemEvent;
import com.melritix.norrolor.luckydraw.url.LuckyDrawUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class FetchByIdJob extends Job {
    private String resourceId;
    private int value;

    public FetchByIdJob(String resourceId, int value) {
        // Every job in this package is built with the same Constants.jobPriority, so the queue
        // does not rank one over another.
        super(new Params(Constants.jobPriority));
        this.resourceId = resourceId;
        this.value = value;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // get() blocks the job's thread until the reply arrives, so a network failure throws out
        // of onRun and no event is posted.
        Response<String> response = Ion.with(AppContext.getContext()).load(LuckyDrawUrls.remainingCountUrl(resourceId))
                .addHeader("Content-Type", "application/json")
                .asString()
                .withResponse()
                .get();
        // Any status other than 200, such as 201 or 404, counts as an error, and the body is
        // parsed as a MyException.
        if (response.getHeaders().code() != 200) {
            MyException tempError = MyException.parse(response.getResult());
            EventBus.getDefault().post(new RedeemEvent(tempError));
        } else {
            EventBus.getDefault().post(new RedeemEvent(Result.deserialize(response.getResult())));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means a failure thrown from onRun is not retried, so that run ends
        // without a RedeemEvent.
        return false;
    }
}
