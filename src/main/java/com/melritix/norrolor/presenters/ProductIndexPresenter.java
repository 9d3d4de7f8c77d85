/*
 * Presenter that implements the wallet contract but loads through a SummaryTask's fetchResult. It
 * relays each count or error to its IntListener view.
 */
package com.melritix.norrolor.presenters;

import com.melritix.norrolor.luckydraw.task.LuckyDrawCallbacks;
import com.melritix.norrolor.luckydraw.task.SummaryTask;
import com.melritix.norrolor.callbacks.Listeners;

public class ProductIndexPresenter implements PresenterContracts.WalletPresenterContract {
    private LuckyDrawCallbacks.SummaryCallback model;
    Listeners.IntListener view;

    public ProductIndexPresenter(Listeners.IntListener view) {
        this.view = view;
        model = new SummaryTask();
    }

    @Override
    public void loadProduct(String id) {
        // A new adapter is built for every call, unlike the presenters that keep one in a field.
        // Each adapter holds this presenter, so replies reach the view it holds at that time.
        model.fetchResult(id, new ProductIndexListenerAdapter(this));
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
