/*
 * Shows posts as numbered rows with a title and a comment count, plus a comment button that opens
 * the comments for that post through CommentClickListener. That listener reads the posts field, so
 * the field must stay the list shown here.
 */
package com.norrolor.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;

import java.util.ArrayList;
import java.util.List;

public class PostListAdapter extends ArrayAdapter<Post> {
	/**
	 * Replaced in the constructor by the caller's list, which is also passed to ArrayAdapter, so
	 * both see the same items.
	 */
	List<Post> posts = new ArrayList<Post>();
	PostViewHolder holder = null;
	int layoutId;

	public PostListAdapter(Context context, int layoutId, List<Post> posts) {
		super(context, layoutId, posts);

		this.posts = posts;
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// The context must be an Activity, because it is cast to reach its layout inflater.
			LayoutInflater inflater = (((Activity) getContext()).getLayoutInflater());
			convertView = inflater.inflate(layoutId, null);

			holder = new PostViewHolder();
			holder.image = (ImageView) convertView.findViewById(AppResources.IdRes.img);
			holder.commentButton = (ImageButton) convertView.findViewById(AppResources.IdRes.img2);
			holder.titleView = (TextView) convertView.findViewById(AppResources.IdRes.label_one);
			holder.commentCountView = (TextView) convertView.findViewById(AppResources.IdRes.comment_count);
			convertView.setTag(holder);
		}
		else {
			holder = (PostViewHolder) convertView.getTag();
		}

		// Numbers rows from 1: position 0 with Title "News" shows "1.News". The int sum is
		// computed first and then joined to the strings.
		holder.titleView.setText(position + 1 + "." + posts.get(position).Title);
		holder.commentCountView.setText(String.valueOf(posts.get(position).CommentsCount));
		// A new listener on each bind ties a recycled button to the current position.
		holder.commentButton.setOnClickListener(new CommentClickListener(this, position));

		return convertView;
	}

	static class PostViewHolder {
		ImageView image;
		TextView titleView, commentCountView;
		ImageButton commentButton;
	}
}
