/*
 * Groups two presenter contracts: one submits a team's score message, the other pages a contest's
 * posts and participants by take and skip.
 */
package com.melritix.norrolor.presenter;

import com.norrolor.melritix.basemodule.utils.Callback;

public interface ScorePresenterContracts {

	/** request the poll score */
	public interface ScoreSubmitter extends Callback {
		void submit(String teamId, String message);
	}

	/** post and participants list */
	public interface PostListContract extends Callback {
		void loadPosts(String contestId, int take, int skip);

		void loadParticipants(String contestId, int take, int skip);
	}
}
