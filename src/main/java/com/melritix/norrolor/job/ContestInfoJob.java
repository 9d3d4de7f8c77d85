/*
 * Fetches contest info from the server on a job-queue worker and posts the outcome to the event
 * bus instead of returning it. onRun makes one blocking HTTP GET, then posts either a
 * ContestInfoEvent or an ErrorResult, both tagged with requestId so the presenter that queued the
 * job can claim it. A thrown error goes to ErrorHandler and the job is not run again.
 */
package com.melritix.norrolor.job;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.ContestInfo;
import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.polling.PollingModule;
import com.melritix.norrolor.common.ApiUrls;
import com.melritix.norrolor.common.ErrorHandler;
import com.melritix.norrolor.event.ContestInfoEvent;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * <pre>
 *     功能说明：Job Queue 投票资讯工作
 * </pre>
 */
public class ContestInfoJob extends Job {

    /**
     * Id echoed in every event this job posts, used by subscribers to match replies to their own
     * requests.
     */
    private int requestId;

    public ContestInfoJob(int requestId){
        super(new Params(TimingConstants.jobPriority));
        this.requestId = requestId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // 抓投票资料
        Response<String> response = Ion
                .with(PollingModule.getContext())
                .load(ApiUrls.buildContestInfoUrl())
                .addHeader("Content-Type", "application/json")
                .asString()
                .withResponse()
                .get();

        // 若失败, 回传给 Presenter
        if (response.getHeaders().code() != 200) {
            // Any status other than 200, including other 2xx codes, lands here, and the response
            // body is parsed as the server's error description.
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ErrorResult(exception, requestId));
        }
        // 成功
        else {
            EventBus.getDefault().post(new ContestInfoEvent(ContestInfo.deserizlize(response.getResult()), requestId));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        ErrorHandler.handleError(throwable);
        return false;
    }
}
