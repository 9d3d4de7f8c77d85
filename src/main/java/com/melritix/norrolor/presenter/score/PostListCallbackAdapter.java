/*
 * Turns paged post and participant results into list updates: a skip of 0 replaces the list, any
 * other skip appends to it, and a page at least as large as take marks more as available. Each
 * list is touched only when its view is set, and an error goes to every view that is set.
 */
package com.melritix.norrolor.presenter.score;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.model.QuizParticipant;
import com.melritix.norrolor.listener.ContestListeners.PostAndQuizListener;

import java.util.ArrayList;

class PostListCallbackAdapter implements PostAndQuizListener {
	final PostListPresenterImpl presenter;

	PostListCallbackAdapter(PostListPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showPosts(ArrayList<Post> posts, int take, int skip) {
		if (presenter.postListView != null) {
			if (skip == 0) {
				presenter.postListView.showPosts(posts);
			} else {
				presenter.postListView.appendPosts(posts);
			}
			// Example: take 20 with 20 posts back sets hasMore true, 13 back sets false; a last
			// page of exactly take items still reports more, and the next load then comes back
			// empty.
			presenter.postListView.setPostsHasMore(posts.size() >= take);
		}
	}

	@Override
	public void showQuizParticipants(ArrayList<QuizParticipant> participants,
			int take, int skip) {
		if (presenter.participantListView != null) {
			if (skip == 0) {
				presenter.participantListView.showParticipants(participants);
			} else {
				presenter.participantListView.appendParticipants(participants);
			}
			presenter.participantListView
					.setParticipantsHasMore(participants.size() >= take);
		}
	}

	@Override
	public void onError(MyException err) {
		// Both views are checked because a presenter is built with only one of them, leaving the
		// other null.
		if (presenter.postListView != null)
			presenter.postListView.onError(err);
		if (presenter.participantListView != null)
			presenter.participantListView.onError(err);
	}
}
