/*
 * Adapts an IntListener to WalletProductPresenter's view. Each count and error reaches that view
 * unchanged, and the view is read from the presenter on every call.
 */
package com.melritix.norrolor.presenters;

import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.callbacks.Listeners;

class WalletListenerAdapter implements Listeners.IntListener {
    final WalletProductPresenter presenter;

    WalletListenerAdapter(WalletProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onValueLoaded(int count) {
        presenter.view.onValueLoaded(count);
    }

    @Override
    public void onError(MyException error) {
        presenter.view.onError(error);
    }
}
