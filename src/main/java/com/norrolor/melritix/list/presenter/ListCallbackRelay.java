/*
 * Forwards each ListCallback event to the view held by a ListPresenter. The loaded, result, append
 * and error events each call their own view handler and then onFinish, while setLoading forwards
 * only to onHasMore.
 */
package com.norrolor.melritix.list.presenter;

import com.norrolor.melritix.basemodule.model.MyException;

import java.util.ArrayList;

class ListCallbackRelay implements ListCallback {
    /**
     * The view is read through this reference at every event, so presenter.view must be set before
     * any callback arrives.
     */
    final ListPresenter presenter;

    ListCallbackRelay(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded() {
        this.presenter.view.onSuccess();
        this.presenter.view.onFinish();
    }

    @Override
    public void onResult(ArrayList<Object> result) {
        this.presenter.view.onListLoaded(result);
        this.presenter.view.onFinish();
    }

    @Override
    public void onAppend(ArrayList<Object> appended) {
        this.presenter.view.onMoreLoaded(appended);
        this.presenter.view.onFinish();
    }

    @Override
    public void setLoading(boolean refreshing) {
        // The flag goes to onHasMore unchanged, and no onFinish follows, so this call does not end
        // the load.
        this.presenter.view.onHasMore(refreshing);
    }

    @Override
    public void onError(MyException ex) {
        this.presenter.view.onError(ex);
        this.presenter.view.onFinish();
    }
}
