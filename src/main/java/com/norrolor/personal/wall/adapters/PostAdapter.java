/*
 * Backs a list of posts with PostItemView rows and hands each row the three listeners the adapter
 * holds. Callers can also patch counters on posts already in the list and refresh it.
 */
package com.norrolor.personal.wall.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostCallbacks;
import com.norrolor.personal.wall.views.PostItemView;

import java.util.List;

public class PostAdapter extends ArrayAdapter<Post> {


	public PostAdapter(Context context, int resource, List<Post> posts) {
		super(context, resource, posts);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		// Recycled rows are bound again and get the listeners again, so a row uses whatever
		// listeners were set when it was last bound.
		if (convertView == null) {
			convertView = new PostItemView(getContext());
		}


		((PostItemView) convertView).bind(getItem(position));
		((PostItemView) convertView).setCommentListener(commentListener);
		((PostItemView) convertView).setLikeListener(likeListener);
		((PostItemView) convertView).setShareListener(shareListener);

		return convertView;
	}

	private PostCallbacks.PostEditListener likeListener;
	private PostCallbacks.PostDeleteListener shareListener;
	private PostCallbacks.PostShareListener commentListener;

	public void setLikeListener(PostCallbacks.PostEditListener likeListener) {
		this.likeListener = likeListener;
	}


	public void setShareListener(PostCallbacks.PostDeleteListener shareListener) {
		this.shareListener = shareListener;
	}


	public void setCommentListener(PostCallbacks.PostShareListener commentListener) {
		this.commentListener = commentListener;
	}

	/**
	 * Finds the first item whose PostId equals the given one, copies over its four counters and
	 * its liked flag, and refreshes once. Other fields of the item stay as they were. A null post,
	 * or a post with no match, changes nothing and triggers no refresh.
	 */
	public void updatePost(Post post) {

		if (post != null) {

			for (int i = 0; i < getCount(); i++) {

				if (post.PostId.equals(getItem(i).PostId)) {

					getItem(i).LikesCount = post.LikesCount;
					getItem(i).ShareCount = post.ShareCount;
					getItem(i).IsLiked = post.IsLiked;
					getItem(i).CommentsCount = post.CommentsCount;
					getItem(i).ViewCount = post.ViewCount;

					notifyDataSetChanged();
					return;
				}
			}
		}
	}


	/**
	 * Only the first matching item gains one share, yet the list is refreshed even when no item
	 * matches.
	 */
	public void incrementShareCount(String postId) {
		for (int i = 0; i < getCount(); i++) {

			if (postId.equals(getItem(i).PostId)) {
				getItem(i).ShareCount++;

				break;
			}
		}

		notifyDataSetChanged();
	}
}
