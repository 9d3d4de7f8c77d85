/*
 * View contracts the score presenters drive: participant and post lists that can be replaced,
 * appended to and told whether more pages exist, plus a view for one poll score; each also takes
 * errors.
 */
package com.melritix.norrolor.view;

import com.norrolor.melritix.basemodule.utils.ErrorCallback;
import com.norrolor.melritix.basemodule.model.PollScore;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.model.QuizParticipant;

import java.util.ArrayList;

public interface ViewContracts {

	/**
	 * add participant to the bottom of the list
	 * 
	 */
	public interface ParticipantListView extends ErrorCallback {
		void showParticipants(ArrayList<QuizParticipant> participants);

		/**
		 * Set after each page: true when the page held at least as many items as the requested
		 * take.
		 */
		void setParticipantsHasMore(boolean hasMore);

		void appendParticipants(ArrayList<QuizParticipant> participants);
	}

	/** add post from the bottom of the list */
	public interface PostListView extends ErrorCallback {
		void showPosts(ArrayList<Post> posts);

		/**
		 * Set after each page: true when the page held at least as many posts as the requested
		 * take.
		 */
		void setPostsHasMore(boolean hasMore);

		void appendPosts(ArrayList<Post> posts);
	}

	public interface ScoreView extends ErrorCallback {
		void showScore(PollScore pollScore);
	}
}
