/*
 * Presenter that passes address submissions to a RedeemTask and sends the task's replies through
 * an AddressListenerAdapter to the ShippingListener view. Its onSuccess and onFailure go straight
 * to the task.
 */
package com.melritix.norrolor.presenters;

import com.melritix.norrolor.callbacks.Listeners;
import com.melritix.norrolor.luckydraw.task.LuckyDrawCallbacks;
import com.melritix.norrolor.luckydraw.task.RedeemTask;

public class AddressPresenter implements PresenterContracts.AddressPresenterContract {
    private LuckyDrawCallbacks.RedeemCallback model;
    Listeners.ShippingListener view;
    /**
     * The field initializer runs before the constructor assigns view. This works because the
     * adapter reads presenter.view only when a reply arrives.
     */
    private Listeners.SuccessListener listener = new AddressListenerAdapter(this);

    public AddressPresenter(Listeners.ShippingListener view) {
        this.view = view;
        model = new RedeemTask();
    }

    @Override
    public void submitAddress(String name, String phone, String address, String key) {
        model.submitAddress(name, phone, address, key, listener);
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
