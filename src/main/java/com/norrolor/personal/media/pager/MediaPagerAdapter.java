/*
 * Feeds MediaPageView pages to a ViewPager from either a photo list or a video list. Photos take
 * precedence: once photos is set, getCount counts only photos, and pages show videos only when
 * there are no photos. Each page gets listeners bound to its position. Next and previous move the
 * pager given to setViewPager, a photo click opens a full-screen viewer, and a video click starts
 * a player activity. These listeners read context, photos and videos from this adapter directly.
 */
package com.norrolor.personal.media.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.melritix.basemodule.model.VideoPost;
import com.norrolor.personal.media.MediaPageView;

import java.util.ArrayList;

public class MediaPagerAdapter extends PagerAdapter {

	/**
	 * Package-visible, like the two lists below, so the click listeners can read them.
	 */
	Context context;
	
	ArrayList<Photo> photos;
	ArrayList<VideoPost> videos;
	
	private ViewPager viewPager;
	private boolean navigationEnabled = true;

	public MediaPagerAdapter(Context context) {
		this.context = context;
	}

	public void setViewPager(ViewPager pager) {
		this.viewPager = pager;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * Only the first call takes effect, copying the given items into a new list; later calls leave
	 * the photos unchanged.
	 */
	public void setPhotos(ArrayList<Photo> photos) {
		if (this.photos == null) {
			this.photos = new ArrayList<Photo>();
			this.photos.addAll(photos);
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends on every call. With no photos, two calls of 3 and 2 videos give a count of 5.
	 */
	public void addVideos(ArrayList<VideoPost> videos) {
		if (this.videos == null) {
			this.videos = new ArrayList<VideoPost>();
		}

		this.videos.addAll(videos);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Once the photo list exists it decides the count, even when empty; videos are counted
		// only while photos is null.
		int size = 0;
		if (photos != null) {
			size = photos.size();
		} else if (videos != null) {
			size = videos.size();
		}
		return size;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is its own view, so identity is enough.
		return view == (MediaPageView) object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new page is built for every call; nothing is reused.
		MediaPageView view = new MediaPageView(context);
		if (photos != null && photos.isEmpty() == false) {
			view.setPhoto(photos.get(position));
		} else if (videos != null && videos.isEmpty() == false) {
			view.setVideo(videos.get(position));
		}

		view.setNavigationEnabled(navigationEnabled);
		
		// One page hides both buttons, the first page shows only next, the last page shows only
		// previous, and the pages between show both. With 3 pages: position 0 shows next, 1 shows
		// both, 2 shows previous.
		if (getCount() == 1) {
			view.setOnNextVisible(false);
			view.setOnPreviousVisible(false);
		} else if (position == 0) {
			view.setOnNextVisible(true);
			view.setOnPreviousVisible(false);
		} else if (position + 1 == getCount()) {
			view.setOnNextVisible(false);
			view.setOnPreviousVisible(true);
		} else {
			view.setOnNextVisible(true);
			view.setOnPreviousVisible(true);
		}

		container.addView(view);

		// When the page shows a video, the whole page takes clicks. Otherwise only the image does.
		if ((photos == null || photos.isEmpty()) && videos != null && videos.isEmpty() == false) {
			view.setOnClickListener(new VideoClickListener(this, position));
		} else {
			view.setOnImageClickListener(new PhotoClickListener(this, position));
		}
		
		view.setOnNextClickListener(new NextClickListener(this, position));
		view.setOnPreviousClickListener(new PreviousClickListener(this, position));

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same page view that instantiateItem returned for this position.
		container.removeView((MediaPageView) object);
	}
	
}
