/*
 * Horizontal list from the HListView library that requests more items when it is scrolled close to
 * its end. Each constructor registers this object through super as the list's scroll listener,
 * keeps the caller's listener so it can forward onScroll, and adds a non-selectable progress
 * footer. Once a load starts, loading stays true until hideLoadMoreProgress is called, so the
 * caller must call it after each page before the next request can fire.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

public class EndlessHListView extends HListView implements AbsHListView.OnScrollListener {
	private AbsHListView.OnScrollListener scrollListener;
	private LoadMoreListener loadMoreListener; 
	private View loadMoreProgress;
	private boolean hasMorePage;
	private boolean loading = false;
	
	public EndlessHListView(Context context) {
		super(context);
		initFooter();
		super.setOnScrollListener(this);
	}

	public EndlessHListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter();
		super.setOnScrollListener(this);
	}

	public EndlessHListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFooter();
		super.setOnScrollListener(this);
	}
	
	private void initFooter() {
		View view = LayoutInflater.from(getContext()).inflate(LayoutRes.load_more_footer_hlist, this, false);
		loadMoreProgress = view.findViewById(IdRes.load_more_progressBar);
		addFooterView(view, null, false);
        // Paging stays off until setHasMorePage(true) is called.
        hasMorePage = false;
	}

	/**
	 * Empty, so scroll-state changes are not forwarded to the caller's listener.
	 */
	@Override
	public void onScrollStateChanged(AbsHListView view, int scrollState) {
	}

	
	@Override
	public void setOnScrollListener(AbsHListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public void onScroll(AbsHListView view, int firstVisible, int visibleElements, int totalElements) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisible, visibleElements, totalElements);
		}

		if (loadMoreListener != null) {
			if(visibleElements == totalElements) {
				loadMoreProgress.setVisibility(View.GONE);
			} else {
				// Same near-end test as the vertical lists: the last visible index must be at
				// least total minus one. Moving away from the end does not reset loading here.
				boolean loadMore = firstVisible + visibleElements >= totalElements - 1;

				if (hasMorePage && !loading && loadMore) {
					loadMoreProgress.setVisibility(View.VISIBLE);
					loading = true;
					notifyLoadMore();
				}
			}
		}
	}
	
	public void notifyLoadMore() {
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}
	
	/**
	 * Only stores the flag; the progress footer and loading keep their current state.
	 */
	public void setHasMorePage(boolean hasMorePage) {
		this.hasMorePage = hasMorePage;
	}
	
	public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}
	
	public void hideLoadMoreProgress() {
		loading = false;
		loadMoreProgress.setVisibility(GONE);
	}
	
	public interface LoadMoreListener {
		public void onLoadMore();
	}
}
