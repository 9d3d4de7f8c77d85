/*
 * Keeps its own sorted list of posts instead of the ArrayAdapter's storage, overriding getCount,
 * getItem and clear to use it. Polls and other posts are drawn with two card view types.
 * mergePosts adds new posts or replaces equal ones and then sorts; updatePost copies counters and
 * like flags onto matching posts.
 */
package com.norrolor.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.Marker;
import com.norrolor.personal.widget.PollCardView;
import com.norrolor.personal.widget.PostCardView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * General post list adapter to bridge content between UI component and
 * datasource.
 */
public class PostListAdapter2 extends ArrayAdapter {

	/*
	 * Variables
	 */
	private Marker listener = new PostListListener(this);
	/**
	 * Set through setActivity and handed only to post cards; it is null until then.
	 */
	private Activity activity;

	/*
	 * Posts
	 */
	ArrayList<Post> posts = new ArrayList<Post>(0);

	@Override
	public Object getItem(int position) {
		return getPost(position);
	}

	public PostListAdapter2(Context context) {
		super(context, 0);
	}

	/**
	 * Merge posts into current list, replacing any existing ones
	 */
	public void mergePosts(ArrayList<Post> p) {
		for (Post post : p) {
			// Matching uses Post.equals, so a replacement takes the old post's index before the
			// sort.
			if (!posts.contains(post)) {
				posts.add(post);
			} else {
				posts.set(posts.indexOf(post), post);
			}
		}

		// Sorts the whole list by the posts' natural order on every merge.
		Collections.sort(posts);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	public Post getPost(int position) {
		return posts.get(position);
	}

	public void removePost(int position) {
		// Does not notify the list, so the caller must call notifyDataSetChanged.
		posts.remove(position);
	}

	@Override
	public int getItemViewType(int position) {

		// Polls get type 0 and all other posts type 1, matching the two types declared by
		// getViewTypeCount.
		if (getPost(position).Type == GcmConstants.MediaType.Poll.getValue()) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final Post post = getPost(position);
		int type = getItemViewType(position);

		View view = null;

		switch (type) {

		// Poll
		case 0:

			// A recycled view is reused as is, because the list hands back only views of the same
			// type.
			if (convertView == null) {
				view = new PollCardView(getContext());
			} else {
				view = convertView;
			}
			((PollCardView) view).bindPost(post, position, listener);
			break;

		// Post
		default:

			if (convertView == null) {
				view = new PostCardView(getContext());
			} else {
				view = convertView;
			}
			((PostCardView) view).bindPost(post, position, listener);
			((PostCardView) view).setActivity(activity);
			break;
		}

		return view;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void clear() {
		// Empties only the local posts list and does not notify.
		posts.clear();
	}

	public void updatePost(Post post) {

		for (int i = 0; i < posts.size(); i++) {

			// Matches by PostId and updates every match in place. Only comment, like and dislike
			// values change; other fields keep their current values.
			if (posts.get(i).PostId.equals(post.PostId)) {
				posts.get(i).CommentsCount = post.CommentsCount;
				posts.get(i).IsLiked = post.IsLiked;
				posts.get(i).IsDisliked = post.IsDisliked;
				posts.get(i).LikesCount = post.LikesCount;
				posts.get(i).DislikesCount = post.DislikesCount;
			}
		}

		notifyDataSetChanged();

	}

}
