/*
 * Connects a ContestView to a model-level presenter of the same simple name: loadContest hands it
 * an adapter that routes contest details and errors back to the view. Success and failure calls
 * pass straight through to it.
 */
package com.melritix.norrolor.presenter.contest;

import com.melritix.norrolor.listener.ContestInfoListener;
import com.melritix.norrolor.presenter.ContestPresenter;
import com.melritix.norrolor.view.ContestView;

public class ContestPresenterImpl implements ContestPresenter {
	ContestView view;

	private ContestInfoListener listener = new ContestCallbackAdapter(this);
	private com.melritix.norrolor.model.ContestPresenter presenter;

	public ContestPresenterImpl(ContestView view) {
		this.view = view;
		this.presenter = new com.melritix.norrolor.polling.presenter.impl.ContestPresenterImpl();
	}

	/**
	 * load contest detail
	 */
	@Override
	public void loadContest() {
		// The adapter, not the view, is registered, so results reach the view through
		// ContestCallbackAdapter.
		presenter.setView(listener);
	}

	@Override
	public void onSuccess() {
		presenter.onSuccess();
	}

	@Override
	public void onFailure() {
		presenter.onFailure();
	}
}
