/*
 * Turns model status callbacks into ActionView calls for a CommentPresenter: each boolean result
 * picks between a success-side call and an error built with the text "Error". Only setLoading and
 * onError check that the presenter's view is non-null, so setEnabled and showResult need a view to
 * be set before they run.
 */
package com.norrolor.melritix.comment.controller;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.h.contract.Contracts;

class StatusCallbackAdapter implements Contracts.LoadingView {
    final CommentPresenter presenter;

    StatusCallbackAdapter(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (presenter.view != null) {
            if (isLoading) {
                presenter.view.hideLoading();
            } else {
                presenter.view.onError(new MyException("Error"));
            }
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        if (isEnabled) {
            presenter.view.showSuccess();
        } else {
            presenter.view.onError(new MyException("Error"));
        }

    }

    @Override
    public void showResult(boolean registered, String name) {
        // When registered is true the given name is shown as the message; otherwise the generic
        // error goes to the view.
        if (registered) {
            presenter.view.showMessage(name);
        } else {
            presenter.view.onError(new MyException("Error"));
        }
    }

    @Override
    public void onError(MyException e) {
        if (presenter.view != null) {
            presenter.view.onError(e);
        }
    }
}
