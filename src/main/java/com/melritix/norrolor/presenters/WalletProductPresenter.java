/*
 * Presenter that loads by id through a RemainingCountTask's fetchById. It relays each count or
 * error through a WalletListenerAdapter to its IntListener view.
 */
package com.melritix.norrolor.presenters;

import com.melritix.norrolor.luckydraw.task.LuckyDrawCallbacks;
import com.melritix.norrolor.luckydraw.task.RemainingCountTask;
import com.melritix.norrolor.callbacks.Listeners;

public class WalletProductPresenter implements PresenterContracts.WalletPresenterContract {
    private LuckyDrawCallbacks.RemainingCountCallback model;
    Listeners.IntListener view;
    public WalletProductPresenter(Listeners.IntListener view) {
        this.view = view;
        model = new RemainingCountTask();
    }

    @Override
    public void loadProduct(String id) {
        // A fresh adapter is made per call. Because each one forwards to presenter.view, replacing
        // view redirects any replies that are still pending.
        model.fetchById(id, new WalletListenerAdapter(this));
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
