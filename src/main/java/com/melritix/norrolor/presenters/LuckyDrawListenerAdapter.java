/*
 * Adapts LuckyDrawListener to LuckyDrawPresenter's DrawListener view. Each loaded LuckyDraw goes
 * to onDrawLoaded and each error goes to onError, with neither value changed.
 */
package com.melritix.norrolor.presenters;

import com.norrolor.melritix.basemodule.gamemodel.LuckyDraw;
import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.callbacks.Listeners;

class LuckyDrawListenerAdapter implements Listeners.LuckyDrawListener {
    final LuckyDrawPresenter presenter;

    LuckyDrawListenerAdapter(LuckyDrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLuckyDrawLoaded(LuckyDraw luckyDraw) {
        // presenter.view is looked up on every call, not captured when the adapter is built.
        presenter.view.onDrawLoaded(luckyDraw);
    }

    @Override
    public void onError(MyException error) {
        presenter.view.onError(error);
    }
}
