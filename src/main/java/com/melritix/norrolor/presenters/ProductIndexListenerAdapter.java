/*
 * Adapts an IntListener to ProductIndexPresenter's IntListener view, passing each count and error
 * through unchanged. Its body matches WalletListenerAdapter; only the presenter type differs.
 */
package com.melritix.norrolor.presenters;

import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.callbacks.Listeners;

class ProductIndexListenerAdapter implements Listeners.IntListener {
    final ProductIndexPresenter presenter;

    ProductIndexListenerAdapter(ProductIndexPresenter presenter) {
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
