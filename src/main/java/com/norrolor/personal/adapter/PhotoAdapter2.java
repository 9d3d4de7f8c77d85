/*
 * Shows each Photo as a thumbnail inflated from the hlist_image layout, and reuses recycled rows
 * through a view holder stored as the row's tag.
 */
package com.norrolor.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.personal.AppResources;

import java.util.List;

public class PhotoAdapter2 extends ArrayAdapter<Photo> {

	/**
	 * Holds only the holder from the latest getView call; each call sets it before using it.
	 */
	private PhotoViewHolder holder = null;

	public PhotoAdapter2(Context context, int resource, List<Photo> posts) {
		super(context, resource, posts);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(getContext(), AppResources.LayoutRes.hlist_image, null);
			holder = new PhotoViewHolder();
			holder.image = (ImageView) convertView.findViewById(AppResources.IdRes.image);
			convertView.setTag(holder);

		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}

		Photo p = getItem(position);

		// Loads the photo's thumbnail URL, with photoph as the placeholder.
		ImageLoader.loadImageWithOptions(holder.image, p.ThumbnailUrl, true, AppResources.DrawableRes.photoph);

		return convertView;
	}

	private class PhotoViewHolder {
		ImageView image;
	}
}
