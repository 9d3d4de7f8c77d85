package com.norrolor.melritix.jobs;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.PostStatistic;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.PostStatisticHolder;
import com.norrolor.melritix.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Loads post statistics.
 */
public class GetPostStatisticsJob extends Job {

    /**
     * This job takes no arguments and carries no request code, so its events cannot be matched to
     * a caller by requestCode.
     */
    public GetPostStatisticsJob() {
        super(new Params(TimingConstants.jobPriority));
    }


    @Override
    public void onAdded() {
    }


    @Override
    public void onRun() throws Throwable {
        Response<String> resp = Ion.with(PostModule.getContext()).load(PostUrls.getPostStatisticUrl()).
                addHeader("Content-Type", "application/json").asString().withResponse().get();
        if (resp.getHeaders().code() != 200) {
            MyException e = MyException.parse(resp.getResult());
            // The ErrorResult here carries no request code.
            EventBus.getDefault().post(new ErrorResult(e));
        } else {
            EventBus.getDefault().post(new PostStatisticHolder(PostStatistic.prase(resp.getResult())));
        }
    }


    @Override
    protected void onCancel() {
    }


    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A thrown exception is neither retried nor passed to ErrorPoster.
        return false;
    }
}
