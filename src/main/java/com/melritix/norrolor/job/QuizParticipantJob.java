/*
 * Fetches one page of a contest's participant ranking for a group on a job-queue worker and
 * returns it through the event bus rather than to the caller. onRun blocks on an HTTP GET, then
 * posts a QuizParticipantEvent carrying the parsed list with groupId, pageIndex and presenterId on
 * status 200, or an ErrorResult on any other status. A throwable from onRun is passed to
 * ErrorHandler and the job is dropped, not rerun.
 */
package com.melritix.norrolor.job;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.QuizParticipant;
import com.melritix.norrolor.polling.PollingModule;
import com.melritix.norrolor.common.ApiUrls;
import com.melritix.norrolor.common.ErrorHandler;
import com.melritix.norrolor.event.QuizParticipantEvent;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * <pre>
 *     功能说明：Job Queue 参赛者名单工作
 * </pre>
 */
public class QuizParticipantJob extends Job {

    private String contestId;
    private int groupId, pageIndex;
    private int presenterId;

    public QuizParticipantJob(String contestId, int groupId, int pageIndex, int presenterId) {
        super(new Params(TimingConstants.jobPriority));
        this.contestId = contestId;
        this.groupId = groupId;
        this.pageIndex = pageIndex;
        this.presenterId = presenterId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // 抓参赛名单资料
        Response<String> response = Ion
                .with(PollingModule.getContext())
                .load(ApiUrls.buildQuizRankingUrl(contestId, groupId, pageIndex))
                .addHeader("Content-Type", "application/json")
                .asString()
                .withResponse()
                .get();

        // 若失败, 回传给 Presenter
        if (response.getHeaders().code() != 200) {
            // Only the exact code 200 counts as success; a 204 or 304 would also come here, and
            // its body would be parsed as an error.
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ErrorResult(exception, presenterId));
        }
        // 成功
        else {
            EventBus.getDefault().post(new QuizParticipantEvent(QuizParticipant.deserilizeList(response.getResult()), groupId, pageIndex, presenterId));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false tells the job queue to give up after this one attempt.
        ErrorHandler.handleError(throwable);
        return false;
    }
}
