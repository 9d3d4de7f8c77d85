/*
 * Background job that requests a count for one resource id through toolCountUrl and reports to the
 * default EventBus. The single ResultEvent class carries either a MyException or a Result,
 * depending on which constructor built it.
 */
package com.melritix.norrolor.jobs;

import de.greenrobot.event.EventBus;
import com.norrolor.melritix.basemodule.config.Constants;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Result;
import com.melritix.norrolor.context.AppContext;
import com.melritix.norrolor.luckydraw.event.ResultEvent;
import com.melritix.norrolor.luckydraw.url.LuckyDrawUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

/**
 * Requests the tool count for one resource and reports the outcome as a ResultEvent.
 */
public class FetchResultJob extends Job {
    private String resourceId;

    public FetchResultJob(String resourceId) {
        // The job shares Constants.jobPriority with the other jobs here, so it is not ordered
        // ahead of them.
        super(new Params(Constants.jobPriority));
        this.resourceId = resourceId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // get() blocks until the reply arrives; an exception here leaves onRun before any
        // ResultEvent is posted.
        Response<String> response = Ion.with(AppContext.getContext()).load(LuckyDrawUrls.toolCountUrl(resourceId))
                .addHeader("Content-Type", "application/json")
                .asString()
                .withResponse()
                .get();
        // Only 200 is treated as success. Any other code, for example 500, has its body parsed as
        // a MyException.
        if (response.getHeaders().code() != 200) {
            MyException tempError = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ResultEvent(tempError));
        } else {
            EventBus.getDefault().post(new ResultEvent(Result.deserialize(response.getResult())));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means a throw is not retried, so the subscriber receives no ResultEvent
        // for that run.
        return false;
    }
}
