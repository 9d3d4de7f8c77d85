/*
 * Queues a PollScoreJob for a contest poll and hands its reply to the caller's PollScoreListener
 * on the main thread. The job carries this presenter's hashCode, and both handlers ignore events
 * tagged with any other id, since every subscriber on the bus receives them. Registration happens
 * in onSuccess and removal in onFailure.
 */
package com.melritix.norrolor.ui.presenter;

import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.melritix.norrolor.polling.PollingModule;
import com.melritix.norrolor.common.EventBusHelper;
import com.melritix.norrolor.event.PollScoreEvent;
import com.melritix.norrolor.job.PollScoreJob;
import com.melritix.norrolor.listener.ContestListeners.PollScoreListener;
import com.melritix.norrolor.model.ContestPresenterContract;

/**
 * Polling 投票分数读取 Presenter
 */
public class PollScorePresenter extends EventSubscriber implements ContestPresenterContract.QuizCallback{

    private PollScoreListener view;

    @Override
    public void fetchContestDetail(String contestId, String pollId, PollScoreListener view) {
        // The view is stored before the job is queued, so it is in place when this presenter's
        // reply comes back.
        this.view = view;
        PollingModule.getJobManager().addJob(new PollScoreJob(contestId, pollId, this.hashCode()));
    }

    @Override
    public void onSuccess() {
        EventBusHelper.register(this);
    }

    @Override
    public void onFailure() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void onEventMainThread(ErrorResult errorResult){
        super.onEventMainThread(errorResult);
        if(errorResult.getCode() == this.hashCode())
            view.onError(errorResult.getError());
    }

    public void onEventMainThread(PollScoreEvent event) {
        if (event.getPresenterId() == this.hashCode()) {
            view.showPollScore(event.getPollScore());
        }
    }

}
