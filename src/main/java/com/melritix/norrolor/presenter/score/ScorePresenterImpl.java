/*
 * Connects a ScoreView to a PollScorePresenter: submit sends the id and message with an adapter
 * that routes the score or error back to the view. Success and failure calls pass straight
 * through.
 */
package com.melritix.norrolor.presenter.score;

import com.melritix.norrolor.listener.ContestListeners.PollScoreListener;
import com.melritix.norrolor.model.ContestPresenterContract;
import com.melritix.norrolor.ui.presenter.PollScorePresenter;
import com.melritix.norrolor.presenter.ScorePresenterContracts.ScoreSubmitter;
import com.melritix.norrolor.view.ViewContracts.ScoreView;

public class ScorePresenterImpl implements ScoreSubmitter {
	private PollScoreListener listener = new ScoreCallbackAdapter(this);

	ScoreView view;

	private ContestPresenterContract.QuizCallback presenter;

	public ScorePresenterImpl(ScoreView view) {
		this.view = view;
		this.presenter = new PollScorePresenter();
	}

	@Override
	public void submit(String contestId, String message) {
		// The first argument, teamId in the contract, goes out as fetchContestDetail's first
		// parameter, and the message is passed unchanged.
		presenter.fetchContestDetail(contestId, message, listener);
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
