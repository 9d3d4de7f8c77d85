/*
 * Starts a job that gathers post statistics and delivers the result through the event bus to the
 * last StatisticView given. The presenter hears events only after onSuccess registers it and until
 * onFailure unregisters it. Unlike ItemActionsPresenter, the job carries no request id, so every
 * PostStatisticHolder or ErrorResult seen on the bus goes to the view.
 */
package com.norrolor.melritix.h.interaction;

import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.h.contract.Contracts.StatisticView;
import com.norrolor.melritix.jobs.GetPostStatisticsJob;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.PostStatisticHolder;
import com.norrolor.melritix.post.support.EventBusRegistrar;

public class StatisticPresenter extends EventSubscriber implements StatisticActions {
    private StatisticView statisticView;

    @Override
    public void showStatistic(StatisticView statisticView) {
        this.statisticView = statisticView;
        PostModule.getJobManager().addJob(new GetPostStatisticsJob());
    }

    @Override
    public void onSuccess() {
        EventBusRegistrar.register(this);
    }

    @Override
    public void onFailure() {
        EventBusRegistrar.unregister(this);
    }
    
    @Override
    public void onEventMainThread(ErrorResult error) {
        // Base error handling runs before the view is told.
        super.onEventMainThread(error);
        statisticView.onError(error.getError());
    }

    public void onEventMainThread(PostStatisticHolder statisticHolder) {
        statisticView.showStatistic(statisticHolder.getStatistic());
    }

}
