/*
 * Adapter observer for HorizontalListView. A data change sets the list's dataChanged flag while
 * holding the list's lock, and an invalidation resets the list instead. Both then ask for a redraw
 * and a new layout.
 */
package com.norrolor.personal.widget;

import android.database.DataSetObserver;

class HorizontalDataObserver extends DataSetObserver {

	final HorizontalListView listView;

	HorizontalDataObserver(HorizontalListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		synchronized (listView) {
			listView.dataChanged = true;
		}
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}
}
