/*
 * Shows a list of posts as circular thumbnails of each post's first photo, drawn with
 * ImageLoader.loadCircleImage into the view with id img. Clearing the image when a post has no
 * photos keeps a recycled row from showing the previous post's picture.
 */
package com.norrolor.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.AppResources;

import java.util.ArrayList;
import java.util.List;

public class PostImageAdapter extends ArrayAdapter<Post> {
	List<Post> posts = new ArrayList<Post>();
	/**
	 * Holds only the holder of the row bound last; each getView call overwrites it.
	 */
	PostImageViewHolder holder = null;
	int layoutId;

	public PostImageAdapter(Context context, int layoutId, List<Post> posts) {
		super(context, layoutId, posts);

		this.posts = posts;
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// The context must be an Activity, because it is cast to reach its layout inflater.
			LayoutInflater inflater = (((Activity) getContext()).getLayoutInflater());
			// With a null parent, the root's layout_ attributes are not applied.
			convertView = inflater.inflate(layoutId, null);

			holder = new PostImageViewHolder();
			holder.image = (ImageView) convertView.findViewById(AppResources.IdRes.img);

			convertView.setTag(holder);
		}
		else {
			holder = (PostImageViewHolder) convertView.getTag();
		}

		// Posts with a null or empty PhotoList load nothing, and the image view is cleared.
		if (posts.get(position).PhotoList != null && !posts.get(position).PhotoList.isEmpty())
			ImageLoader.loadCircleImage(getContext(), holder.image, posts.get(position).PhotoList.get(0).ThumbnailUrl);
		else
			holder.image.setImageDrawable(null);

		return convertView;
	}

	static class PostImageViewHolder {
		ImageView image;
	}
}
