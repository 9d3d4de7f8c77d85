package com.norrolor.melritix.list.presenter;

import com.norrolor.melritix.basemodule.model.MyException;

import java.util.ArrayList;

/**
 * Forwards each loader callback to the presenter's view. Every outcome also hides the progress
 * shown by search, but setLoading only forwards the flag and leaves progress as it is.
 */
class ListCallbackRelay implements ListCallback {
    final ListPresenter presenter;

    ListCallbackRelay(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded() {
        this.presenter.view.onLoaded();
        this.presenter.view.hideProgress();
    }

    @Override
    public void onResult(ArrayList<Object> result) {
        this.presenter.view.onResult(result);
        this.presenter.view.hideProgress();
    }

    @Override
    public void onAppend(ArrayList<Object> appended) {
        this.presenter.view.onAppend(appended);
        this.presenter.view.hideProgress();
    }

    @Override
    public void setLoading(boolean refreshing) {
        this.presenter.view.setLoading(refreshing);
    }

    @Override
    public void onError(MyException ex) {
        this.presenter.view.onError(ex);
        this.presenter.view.hideProgress();
    }
}
