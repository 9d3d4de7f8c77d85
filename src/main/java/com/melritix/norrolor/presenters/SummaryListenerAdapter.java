/*
 * Adapts SummaryListener to SummaryPresenter's view, which is itself a SummaryListener. Each
 * summary and error passes through unchanged, and the view is read from the presenter at call
 * time.
 */
package com.melritix.norrolor.presenters;

import com.norrolor.melritix.basemodule.gamemodel.LuckyDrawSummary;
import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.callbacks.Listeners;

class SummaryListenerAdapter implements Listeners.SummaryListener {
    final SummaryPresenter presenter;

    SummaryListenerAdapter(SummaryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSummaryLoaded(LuckyDrawSummary summary) {
        presenter.view.onSummaryLoaded(summary);
    }

    @Override
    public void onError(MyException error) {
        presenter.view.onError(error);
    }
}
