/*
 * Adapts the code-check listener to the presenter's view: each outcome is first passed on as
 * onSuccess or onError, and onFinish then closes the pending operation.
 */
package com.norrolor.melritix.register;

import com.norrolor.melritix.basemodule.model.MyException;

class CodeAdapter implements RegisterListeners.CodeListener {

    final CodePresenter presenter;

    CodeAdapter(CodePresenter owner) {
        presenter = owner;
    }

    @Override
    public void onSuccess() {
        presenter.view.onSuccess();
        presenter.view.onFinish();
    }

    @Override
    public void onError(MyException e) {
        presenter.view.onError(e);
        presenter.view.onFinish();
    }
}
