/*
 * Lists video posts as thumbnail rows with a play icon. The layout is inflated once per recycled
 * view, and its two image views are kept in a holder stored as the view's tag.
 */
package com.norrolor.personal.forum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.VideoPost;
import com.norrolor.personal.AppResources;

import java.util.List;

public class VideoAdapter extends ArrayAdapter<VideoPost> {
	/**
	 * Reassigned on every getView call, so between calls it only refers to the last row bound.
	 */
	VideoViewHolder holder = null;

	public VideoAdapter(Context context, int resource, List<VideoPost> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(getContext(),AppResources.LayoutRes.listview_only_image, null);
			holder = new VideoViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(AppResources.IdRes.image);
			holder.playIcon = (ImageView) convertView.findViewById(AppResources.IdRes.play);
			convertView.setTag(holder);
		} else {
			holder = (VideoViewHolder) convertView.getTag();
		}

		// Reset on each bind because a recycled row keeps whatever visibility it had before.
		holder.playIcon.setVisibility(View.VISIBLE);

		ImageLoader.loadCachedImage(holder.thumbnail,getItem(position).ThumbnailUrl,true);

		return convertView;
	}

	static class VideoViewHolder {
		ImageView thumbnail;
		ImageView playIcon;
	}
}
