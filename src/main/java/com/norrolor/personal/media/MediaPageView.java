/*
 * One page of a media pager. It inflates a layout with an image, next and previous buttons, and a
 * play overlay, then fills the image from a Photo or a VideoPost. The play overlay shows only for
 * videos. The adapter calls setNavigationEnabled first and then the per-button setters, which act
 * only while navigation is enabled, so a page with navigation off keeps both buttons hidden.
 */
package com.norrolor.personal.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norrolor.android.ImageLoader;
import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.VideoPost;
import com.norrolor.personal.AppResources;

public class MediaPageView extends RelativeLayout {

	private ImageView image;
	private ImageButton nextButton;
	private ImageButton previousButton;
	private ImageView playButton;
	private boolean navigationEnabled = true;

	public MediaPageView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// inflate attaches the layout to this view, so the lookups below find its children only
		// after this call.
		inflate(getContext(), AppResources.LayoutRes.pager_image, this);
		image = (ImageView) findViewById(AppResources.IdRes.image);
		nextButton = (ImageButton) findViewById(AppResources.IdRes.next);
		previousButton = (ImageButton) findViewById(AppResources.IdRes.previous);
		playButton = (ImageView) findViewById(AppResources.IdRes.play);
	}

	/**
	 * Loads the first non-empty of ImageUrl, Url and ThumbnailUrl. If all are empty, nothing is
	 * loaded and the image keeps what it showed. The play overlay is hidden in every case.
	 */
	public void setPhoto(Photo photo) {
		if (TextUtils.isEmpty(photo.ImageUrl) == false) { // use original image source first
			ImageLoader.loadPhotoFromSource(getContext(), photo.ImageUrl, image);
		} else if (TextUtils.isEmpty(photo.Url) == false) {
			ImageLoader.loadPhotoFromSource(getContext(), photo.Url, image);
		} else if (TextUtils.isEmpty(photo.ThumbnailUrl) == false) { // then use lower quality image
			ImageLoader.loadPhotoFromSource(getContext(), photo.ThumbnailUrl, image);
		}

		playButton.setVisibility(View.GONE);
	}

	/**
	 * Only the thumbnail is loaded, and an empty one leaves the image unchanged. The play overlay
	 * is shown in every case.
	 */
	public void setVideo(VideoPost video) {
		if (TextUtils.isEmpty(video.ThumbnailUrl) == false) {
			ImageLoader.loadPhotoFromSource(getContext(), video.ThumbnailUrl, image);
		}

		playButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Disabling hides both buttons and enabling shows both, so visibility chosen by position has
	 * to be applied after this call.
	 */
	public void setNavigationEnabled(boolean enabled) {
		this.navigationEnabled = enabled;
		if (navigationEnabled == false) {
			nextButton.setVisibility(View.GONE);
			previousButton.setVisibility(View.GONE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
			previousButton.setVisibility(View.VISIBLE);
		}
	}

	public void setOnNextClickListener(OnClickListener listener) {
		nextButton.setOnClickListener(listener);
	}

	public void setOnPreviousClickListener(OnClickListener listener) {
		previousButton.setOnClickListener(listener);
	}

	public void setOnImageClickListener(OnClickListener listener) {
		image.setOnClickListener(listener);
	}

	/**
	 * Ignored while navigation is disabled, so position-based calls cannot reveal a hidden button.
	 */
	public void setOnNextVisible(boolean visible) {
		if (!navigationEnabled) {
			return;
		}

		if (visible) {
			nextButton.setVisibility(View.VISIBLE);
		} else {
			nextButton.setVisibility(View.GONE);
		}
	}

	public void setOnPreviousVisible(boolean visible) {
		if (!navigationEnabled) {
			return;
		}

		if (visible) {
			previousButton.setVisibility(View.VISIBLE);
		} else {
			previousButton.setVisibility(View.GONE);
		}
	}

}
