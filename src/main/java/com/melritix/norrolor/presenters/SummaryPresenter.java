/*
 * Presenter that loads a summary through a ToolCountTask's fetchSummary. It relays the reply
 * through its one SummaryListenerAdapter to the SummaryListener view, and passes onSuccess and
 * onFailure straight to the task.
 */
package com.melritix.norrolor.presenters;

import com.melritix.norrolor.callbacks.Listeners;
import com.melritix.norrolor.luckydraw.task.LuckyDrawCallbacks;
import com.melritix.norrolor.luckydraw.task.ToolCountTask;

public class SummaryPresenter implements PresenterContracts.SummaryPresenterContract {
    private LuckyDrawCallbacks.ToolCountCallback model;
    Listeners.SummaryListener view;
    /**
     * This is created before the constructor sets view. The adapter reads view only when it is
     * called back.
     */
    private Listeners.SummaryListener listener = new SummaryListenerAdapter(this);

    public SummaryPresenter(Listeners.SummaryListener view) {
        this.view = view;
        model = new ToolCountTask();
    }

    @Override
    public void loadSummary(String id) {
        model.fetchSummary(id, listener);
    }


    @Override
    public void onSuccess() {
        model.onSuccess();
    }

    @Override
    public void onFailure() {
        model.onFailure();
    }
}
