/*
 * Adapts the task's SuccessListener to AddressPresenter's ShippingListener view. Success becomes
 * onShippingInfoLoaded(null), and errors pass through unchanged.
 */
package com.melritix.norrolor.presenters;

import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.callbacks.Listeners;

class AddressListenerAdapter implements Listeners.SuccessListener {
    final AddressPresenter presenter;

    AddressListenerAdapter(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        // view is read only when the callback fires, so it picks up whatever view the presenter
        // holds at that moment.
        presenter.view.onShippingInfoLoaded(null);
    }

    @Override
    public void onError(MyException error) {
        presenter.view.onError(error);
    }
}
