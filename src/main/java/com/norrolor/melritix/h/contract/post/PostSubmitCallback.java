/*
 * Relays a post submission's lifecycle to the LoadingView held by PostSubmitterImpl. onSuccess
 * shows the loading indicator, onFinish hides it and tells the view to finish, and onError hides
 * it and shows the error. The view is read from the presenter on each call.
 */
package com.norrolor.melritix.h.contract.post;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.h.contract.Contracts.RequestCallback;

class PostSubmitCallback implements RequestCallback {
    final PostSubmitterImpl presenter;

    PostSubmitCallback(PostSubmitterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        this.presenter.view.showLoading();
    }

    @Override
    public void onFinish() {
        this.presenter.view.hideLoading();
        this.presenter.view.onFinish();
    }

    @Override
    public void onError(MyException e) {
        this.presenter.view.hideLoading();
        this.presenter.view.showError(e);
    }

}
