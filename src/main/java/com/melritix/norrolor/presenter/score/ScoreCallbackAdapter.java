/*
 * Passes a fetched poll score, or an error, from the model listener to the ScoreView held by its
 * ScorePresenterImpl, reading that view field at each call.
 */
package com.melritix.norrolor.presenter.score;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.PollScore;
import com.melritix.norrolor.listener.ContestListeners.PollScoreListener;

class ScoreCallbackAdapter implements PollScoreListener {
	final ScorePresenterImpl presenter;

	ScoreCallbackAdapter(ScorePresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showPollScore(PollScore pollScore) {
		presenter.view.showScore(pollScore);
	}

	@Override
	public void onError(MyException err) {
		presenter.view.onError(err);
	}
}
