/*
 * Passes contest details, or an error, from the model-side listener to the view held by its
 * ContestPresenterImpl, reading that view field at each call.
 */
package com.melritix.norrolor.presenter.contest;

import com.norrolor.melritix.basemodule.model.ContestInfo;
import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.listener.ContestInfoListener;

class ContestCallbackAdapter implements ContestInfoListener {
	final ContestPresenterImpl presenter;

	ContestCallbackAdapter(ContestPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showContestInfo(ContestInfo info) {
		presenter.view.showContest(info);
	}

	@Override
	public void onError(MyException err) {
		presenter.view.onError(err);
	}
}
