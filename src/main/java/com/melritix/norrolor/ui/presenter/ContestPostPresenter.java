/*
 * Queues post-list and participant-ranking jobs and routes their bus replies to the view that
 * asked. Each fetch stores the view and tags the job with this presenter's hashCode; the
 * onEventMainThread handlers then forward only events carrying that same id. Events posted while
 * the presenter is not registered through onSuccess are not delivered to it, and onFailure
 * unregisters it.
 */
package com.melritix.norrolor.ui.presenter;

import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.melritix.norrolor.polling.PollingModule;
import com.melritix.norrolor.common.EventBusHelper;
import com.melritix.norrolor.event.PostListEvent;
import com.melritix.norrolor.event.QuizParticipantEvent;
import com.melritix.norrolor.job.PostListJob;
import com.melritix.norrolor.job.QuizParticipantJob;
import com.melritix.norrolor.listener.ContestListeners.PostAndQuizListener;
import com.melritix.norrolor.model.ContestPresenterContract;

/**
 * 功能说明：Quiz 页面相关的 Presenter
 */
public class ContestPostPresenter extends EventSubscriber implements ContestPresenterContract.RankingCallback{

    /**
     * Overwritten by each fetch, so with two calls in flight both replies go to the view passed
     * last.
     */
    private PostAndQuizListener view;

    @Override
    public void fetchQuizList(String keyword, int groupId, int pageIndex, PostAndQuizListener view) {
        this.view = view;
        PollingModule.getJobManager().addJob(new PostListJob(keyword, groupId, pageIndex, this.hashCode()));
    }

    @Override
    public void fetchQuizRanking(String contestId, int groupId, int pageIndex, PostAndQuizListener view) {
        this.view = view;
        PollingModule.getJobManager().addJob(new QuizParticipantJob(contestId, groupId, pageIndex, this.hashCode()));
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
        // The base handler sees every ErrorResult, whoever it was meant for; only one whose code
        // equals this hashCode reaches the view.
        super.onEventMainThread(errorResult);
        if(errorResult.getCode() == this.hashCode())
            view.onError(errorResult.getError());
    }

    public void onEventMainThread(PostListEvent event) {
        if (event.getPresenterId() == this.hashCode()) {
            view.showPosts(event.getPosts(), event.getGroupId(), event.getPageIndex());
        }
    }

    public void onEventMainThread(QuizParticipantEvent event) {
        if (event.getPresenterId() == this.hashCode()) {
            view.showQuizParticipants(event.getParticipants(), event.getGroupId(), event.getPageIndex());
        }
    }
}
