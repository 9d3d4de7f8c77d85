/*
 * Supplies a horizontal photo strip with one image view per photo, each loading that photo's
 * ThumbnailUrl through ImageLoader. A width and height given to the second constructor fix the
 * size of every cell. Otherwise cells fall back to 108 by 80, converted with AppUtils.toPixels.
 */
package com.norrolor.personal.wall.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.personal.helper.AppUtils;

import it.sephiroth.android.library.widget.AbsHListView;

import java.util.List;

public class PhotoAdapter extends ArrayAdapter<Photo> {

	public PhotoAdapter(Context context, int resource,
			List<Photo> photos) {
		super(context, resource, photos);

	}


	/**
	 * Width and height are passed through AppUtils.toPixels in getView, and are used only when
	 * both are nonzero.
	 */
	public PhotoAdapter(Context context, int resource, List<Photo> photos, int width, int height) {
		super(context, resource, photos);
		thumbWidth = width;
		thumbHeight = height;


	}

	private ImageView imageView;

	private  int thumbWidth = 0;
	private  int thumbHeight = 0;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// New cells are built only when no recycled view is passed in, so a recycled cell keeps
		// the size, padding and scale type it got when it was created.
		if (convertView == null) {
			AbsHListView.LayoutParams params = null;

			int px = AppUtils.toPixels(getContext(), 3.0F);

			if (thumbHeight != 0 && thumbWidth != 0) {
				params = new AbsHListView.LayoutParams(AppUtils.toPixels(getContext(), thumbWidth), AppUtils.toPixels(getContext(), thumbHeight));
			} else {
				params = new AbsHListView.LayoutParams(AppUtils.toPixels(getContext(), 108.0F), AppUtils.toPixels(getContext(), 80.0F));
			}


			imageView = new ImageView(getContext());

			imageView.setAdjustViewBounds(true);
			imageView.setLayoutParams(params);
			imageView.setPadding(px, 0, px, 0);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView = imageView;

		}


		Photo photo = getItem(position);

		ImageLoader.loadPhoto(getContext(), photo.ThumbnailUrl,
				(ImageView) convertView);

		return convertView;
	}
}
