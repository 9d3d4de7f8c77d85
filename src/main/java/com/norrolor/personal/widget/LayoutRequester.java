/*
 * Runnable whose run asks the held HorizontalListView for a new layout pass.
 */
package com.norrolor.personal.widget;

class LayoutRequester implements Runnable {

	final HorizontalListView listView;

	LayoutRequester(HorizontalListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.requestLayout();
	}
}
