/*
 * Passes refresh events to the presenter's ActionView: a refresh shows the loading indicator and
 * an error is handed on unchanged. Both calls do nothing when the presenter has no view, because
 * view is read from the presenter at each event.
 */
package com.norrolor.melritix.comment.controller;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.h.contract.Contracts;

class CommentCallbackAdapter implements Contracts.RefreshView {
    final CommentPresenter presenter;

    CommentCallbackAdapter(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        if (presenter.view != null) {
            presenter.view.showLoading();
        }
    }

    @Override
    public void onError(MyException e) {
        if (presenter.view != null) {
            presenter.view.onError(e);
        }
    }
}
