/*
 * Serves either a post list view or a participant list view, chosen by which constructor is used,
 * so the other field stays null. Loads go to a ContestPostPresenter together with one shared
 * adapter, which writes each result into whichever view field is set.
 */
package com.melritix.norrolor.presenter.score;

import com.melritix.norrolor.listener.ContestListeners.PostAndQuizListener;
import com.melritix.norrolor.model.ContestPresenterContract;
import com.melritix.norrolor.ui.presenter.ContestPostPresenter;
import com.melritix.norrolor.presenter.ScorePresenterContracts.PostListContract;
import com.melritix.norrolor.view.ViewContracts.ParticipantListView;
import com.melritix.norrolor.view.ViewContracts.PostListView;

public class PostListPresenterImpl implements PostListContract {

	/**
	 * Built in the field initializer before the constructor body runs, so the view fields are
	 * still null here; the adapter reads them only when results arrive.
	 */
	private PostAndQuizListener listener = new PostListCallbackAdapter(this);

	ParticipantListView participantListView;

	PostListView postListView;

	private ContestPresenterContract.RankingCallback presenter;

	public PostListPresenterImpl(ParticipantListView view) {
		participantListView = view;
		if (presenter == null) {
			presenter = new ContestPostPresenter();
		}
	}

	public PostListPresenterImpl(PostListView view) {
		postListView = view;
		if (presenter == null) {
			presenter = new ContestPostPresenter();
		}
	}

	@Override
	public void loadPosts(String contestId, int take, int skip) {
		// take and skip pass through unchanged so the adapter can choose between replacing and
		// appending.
		presenter.fetchQuizList(contestId, take, skip, listener);
	}

	@Override
	public void loadParticipants(String contestId, int take, int skip) {
		// Participants come from fetchQuizRanking, while posts come from fetchQuizList.
		presenter.fetchQuizRanking(contestId, take, skip, listener);
	}

	@Override
	public void onSuccess() {
		if (presenter != null)
			presenter.onSuccess();
	}

	@Override
	public void onFailure() {
		if (presenter != null)
			presenter.onFailure();
	}
}
