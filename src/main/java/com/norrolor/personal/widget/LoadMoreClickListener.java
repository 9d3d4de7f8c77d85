/*
 * Click listener for the header's load-more view; it reads the listener at click time and skips a
 * null one.
 */
package com.norrolor.personal.widget;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

	final LoadMoreHeaderView header;

	LoadMoreClickListener(LoadMoreHeaderView header) {
		super();
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		if (header.loadMoreListener != null) {
			header.loadMoreListener.onLoadMore();
		}
	}
}
