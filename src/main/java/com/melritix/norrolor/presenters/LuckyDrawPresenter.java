/*
 * Presenter that starts a draw through a DrawTask, using a resource id and a wallet id. A single
 * LuckyDrawListenerAdapter, made once per presenter, carries every reply to the DrawListener view.
 */
package com.melritix.norrolor.presenters;

import com.melritix.norrolor.callbacks.Listeners;
import com.melritix.norrolor.luckydraw.task.DrawTask;
import com.melritix.norrolor.luckydraw.task.LuckyDrawCallbacks;

public class LuckyDrawPresenter implements PresenterContracts.LuckyDrawPresenterContract {
    private LuckyDrawCallbacks.DrawCallback model;
    Listeners.DrawListener view;
    /**
     * This adapter is built before the constructor sets view. It still reaches the view because it
     * reads presenter.view only when a result arrives.
     */
    private Listeners.LuckyDrawListener listener = new LuckyDrawListenerAdapter(this);

    public LuckyDrawPresenter(Listeners.DrawListener view) {
        this.view = view;
        model = new DrawTask();
    }

    @Override
    public void loadLuckyDraw(String id, String walletId) {
        model.startDraw(id, walletId, listener);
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
