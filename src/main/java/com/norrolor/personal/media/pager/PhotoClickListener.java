/*
 * Opens the full photo viewer at the clicked page's position and passes it the adapter's whole
 * photo list.
 */
package com.norrolor.personal.media.pager;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.norrolor.personal.ViewPagerActivity;

class PhotoClickListener implements View.OnClickListener {

	final MediaPagerAdapter adapter;
	final int position;

	PhotoClickListener(MediaPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The scale-up starts from the clicked view's own bounds, from 0,0 to its width and
		// height, so the new screen grows out of the tapped image.
		ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0,
				0, view.getWidth(), view.getHeight());
		ViewPagerActivity.start(this.adapter.context, this.adapter.photos, position, options.toBundle(),
				"");
	}

}
