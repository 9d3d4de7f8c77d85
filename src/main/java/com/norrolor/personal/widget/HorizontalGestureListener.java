/*
 * Gesture handler for HorizontalListView. It passes down and fling events straight to the list and
 * turns scroll gestures into changes of the list's shared scrollOffset, updated under the list's
 * lock, followed by a layout request. Taps and long presses are matched to a child by screen
 * coordinates and reported with the adapter position leftViewIndex + 1 + child index.
 */
package com.norrolor.personal.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView listView;

	HorizontalGestureListener(HorizontalListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return listView.onDown(e);
	};

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return listView.onFling(e1, e2, velocityX, velocityY);
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		// True only when the current x is greater than the start x, that is, the finger has moved
		// right; equal x counts as false.
		if (e2.getX() <= e1.getX()) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// The direction compares the current event with the gesture's start, not with the previous
		// event; from x 100 to x 140 with distanceX -10, scrollOffset drops by 10.
		synchronized (listView) {
			if (isScrollingLeft(e1, e2)) {
				listView.scrollOffset -= (int) Math.abs(distanceX);
			} else {
				listView.scrollOffset += (int) Math.abs(distanceX);
			}
		}
		// Outside the lock: only the offset update needs to be guarded.
		listView.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		for (int i = 0; i < listView.getChildCount(); i++) {
			View child = listView.getChildAt(i);
			if (isPointInView(e, child)) {
				// Child i maps to position leftViewIndex + 1 + i; with leftViewIndex 4, the first
				// child is position 5.
				if (listView.onItemClickListener != null) {
					listView.onItemClickListener.onItemClick(listView, child, listView.leftViewIndex + 1 + i, listView.adapter
							.getItemId(listView.leftViewIndex + 1 + i));
				}
				if (listView.onItemSelectedListener != null) {
					listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex + 1 + i, listView.adapter
							.getItemId(listView.leftViewIndex + 1 + i));
				}
				// Only the first child containing the tap is reported.
				break;
			}
		}
		// The tap counts as consumed even when no child was hit.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		int childCount = listView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = listView.getChildAt(i);
			if (isPointInView(e, child)) {
				if (listView.onItemLongClickListener != null) {
					listView.onItemLongClickListener.onItemLongClick(listView, child, listView.leftViewIndex + 1 + i, listView.adapter
							.getItemId(i + (listView.leftViewIndex + 1)));
				}
				break;
			}
		}
	}

	private boolean isPointInView(MotionEvent event, View view) {
		Rect r = new Rect();
		int[] location = new int[2];
		// Screen coordinates are used on both sides, getLocationOnScreen here and getRawX and
		// getRawY below, so scrolling or padding of the list does not shift the hit test.
		view.getLocationOnScreen(location);
		int left = location[0];
		int right = left + view.getWidth();
		int top = location[1];
		int bottom = top + view.getHeight();
		r.set(left, top, right, bottom);
		// Rect.contains excludes the right and bottom edges, so a tap exactly on a shared edge
		// belongs to the next child.
		return r.contains((int) event.getRawX(), (int) event.getRawY());
	}
}
