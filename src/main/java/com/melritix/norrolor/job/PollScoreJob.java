/*
 * Loads the score of one poll in a contest on a job-queue worker and reports it through the event
 * bus. onRun blocks on a single HTTP GET built from contestId and pollId, then posts a
 * PollScoreEvent on status 200 or an ErrorResult otherwise, each tagged with presenterId. Both a
 * server answer and a throwable end in an event for the presenter.
 */
package com.melritix.norrolor.job;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.PollScore;
import com.melritix.norrolor.polling.PollingModule;
import com.melritix.norrolor.common.ApiUrls;
import com.melritix.norrolor.event.PollScoreEvent;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Job Queue 读取投票分数工作
 */
public class PollScoreJob extends Job {

    private String contestId, pollId;
    private int presenterId;

    public PollScoreJob(String contestId, String pollId, int presenterId) {
        super(new Params(TimingConstants.jobPriority));
        this.contestId = contestId;
        this.pollId = pollId;
        this.presenterId = presenterId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // The final get() waits on the Ion future, so this worker thread is held until the
        // response or an exception arrives; a network failure throws out of onRun into
        // shouldReRunOnThrowable.
        Response<String> response = Ion
                .with(PollingModule.getContext())
                .load(ApiUrls.buildSelectChoiceUrl(contestId, pollId))
                .addHeader("Content-Type", "application/json")
                .asString()
                .withResponse()
                .get();

        // 若失败, 回传给 Presenter
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ErrorResult(exception, presenterId));
        }
        // 成功
        else {
            EventBus.getDefault().post(new PollScoreEvent(PollScore.deserialize(response.getResult()), presenterId));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throwable, such as a network failure, is not retried. It goes back to the presenter
        // under presenterId, as a non-200 answer does.
        EventBus.getDefault().post(new ErrorResult(MyException.parse(throwable.getMessage()), presenterId));
        return false;
    }
}
