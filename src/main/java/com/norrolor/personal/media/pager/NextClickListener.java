/*
 * Moves the adapter's ViewPager to the page after this listener's position with a smooth scroll,
 * but only when a pager is attached.
 */
package com.norrolor.personal.media.pager;

import android.view.View;

class NextClickListener implements View.OnClickListener {

	final MediaPagerAdapter adapter;
	final int position;

	NextClickListener(MediaPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The position is fixed when the listener is built, so the target is always position + 1,
		// whatever page is current.
		if (position < adapter.getCount() && adapter.getViewPager() != null)
			adapter.getViewPager().setCurrentItem(position + 1, true);
	}

}
