package com.norrolor.personal.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once when the list is scrolled to within VISIBLE_THRESHOLD items of its end.
 * No further call comes until finishLoading; setEnabled(false) stops it (no more pages).
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

	private static final int VISIBLE_THRESHOLD = 3;

	private final LinearLayoutManager layoutManager;
	private boolean loading = false;
	private boolean enabled = true;

	public EndlessScrollListener(LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if (!enabled || loading) {
			return;
		}
		int itemCount = layoutManager.getItemCount();
		int lastVisible = layoutManager.findLastVisibleItemPosition();
		if (itemCount > 0 && lastVisible + VISIBLE_THRESHOLD >= itemCount) {
			loading = true;
			onLoadMore();
		}
	}

	public abstract void onLoadMore();

	public void finishLoading() {
		loading = false;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
