/*
 * Moves the ViewPager one page back from the position captured when the listener was built. On the
 * first page, or when no pager is attached, it does nothing.
 */
package com.norrolor.personal.media.pager;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
	
	final MediaPagerAdapter adapter;
	final int position;

	PreviousClickListener(MediaPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.getViewPager() != null && position != 0) {
			adapter.getViewPager().setCurrentItem(position - 1, true);
		}
	}

}
