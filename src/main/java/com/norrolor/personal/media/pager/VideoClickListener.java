/*
 * Starts the video player for the video at this listener's position, read from the adapter's list
 * at click time. The adapter attaches this listener only when it has videos and no photos, so the
 * index comes from the same list the page was built from.
 */
package com.norrolor.personal.media.pager;

import android.view.View;

import com.norrolor.videoplayer.PlayVideoActivity;

class VideoClickListener implements View.OnClickListener {

	final MediaPagerAdapter adapter;
	final int position;

	VideoClickListener(MediaPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		PlayVideoActivity.start(this.adapter.context, adapter.videos.get(position));
	}

}
