/*
 * Looks up a TAC by id through a TacLookupPresenter model; a QueryDoneRelay carries the outcome to
 * a TacStatusCallback view. onSuccess and onFailure pass straight to the model.
 */
package com.norrolor.melritix.tac.presenter;

import com.norrolor.melritix.tac.TacContract;
import com.norrolor.melritix.tac.TacLookupPresenter;
import com.norrolor.melritix.manager.callback.tac.TacCallback;

/**
 * The {@code TacQueryPresenter} looks up a {@code TAC}.
 */
public class TacQueryPresenter implements TacApi.TacQueryable {
    TacCallback.TacStatusCallback view;
    private TacContract.TacLookupContract model;

    private TacListeners.DoneListener callback;

    public TacQueryPresenter(TacCallback.TacStatusCallback view) {
        this.callback = new QueryDoneRelay(this);
        this.view = view;
        this.model = new TacLookupPresenter();
    }

    @Override
    public void query(String tacId) {
        this.model.lookup(tacId, this.callback);
        // onStart is sent only after lookup is issued, so a reply made during lookup reaches the
        // view before onStart.
        this.view.onStart();
    }

    @Override
    public void onSuccess() {
        this.model.onSuccess();
    }

    @Override
    public void onFailure() {
        this.model.onFailure();
    }
}
