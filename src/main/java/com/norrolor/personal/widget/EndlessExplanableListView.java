/*
 * ExpandableListView that asks for the next page when it is scrolled near its end. It registers
 * itself as the real scroll listener, keeps the caller's listener so it can forward onScroll, and
 * shows a progress footer while a page loads. The loading flag blocks repeat requests until
 * hideLoadMoreProgress or setHasMorePage(false) clears it; scrolling back away from the end clears
 * it too.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;

public class EndlessExplanableListView extends ExpandableListView implements
		AbsListView.OnScrollListener {
	private OnScrollListener scrollListener;
	private LoadMoreListener loadMoreListener; 
	private View loadMoreProgress;
	private boolean hasMorePage;
	private boolean loading = false;
	
	public EndlessExplanableListView(Context context) {
		super(context);
		initFooter();
	}

	public EndlessExplanableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter();
	}

	public EndlessExplanableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initFooter();
		super.setOnScrollListener(this);
	}
	
	/**
	 * Registers this object through super because the overridden setOnScrollListener only stores
	 * the caller's listener. The footer is added as non-selectable, and paging stays off until
	 * setHasMorePage(true) is called.
	 */
	private void initFooter() {
		super.setOnScrollListener(this);
		View view = LayoutInflater.from(getContext()).inflate(LayoutRes.load_more_footer_hlist, this, false);
		loadMoreProgress = view.findViewById(IdRes.load_more_progressBar);
		addFooterView(view, null, false);
        hasMorePage = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Scroll-state changes are only logged; the caller's listener does not receive them.
		Log.d("leston", "onScrollStateChanged - " + scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible,
			int visibleElements, int totalElements) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisible, visibleElements,
					totalElements);
		}

		if (loadMoreListener != null) {
			// When every item, footer included, fits on screen there is nothing to scroll to, so
			// the progress footer is hidden and no load starts.
			if(visibleElements == totalElements) {
				loadMoreProgress.setVisibility(View.GONE);
			} else {
				// True once the last visible row reaches the second-to-last position; for example,
				// first 10 with 5 visible and 16 total gives 15 >= 15.
				boolean loadMore = firstVisible + visibleElements >= totalElements - 1;

				if (hasMorePage && !loading && loadMore) {
					loadMoreProgress.setVisibility(View.VISIBLE);
					loading = true;
					notifyLoadMore();
				} else if (!loadMore) {
					hideLoadMoreProgress();
				}
			}
		}
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
	}
	
	@Override
	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
	
	public void notifyLoadMore() {
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}
	
	public void setHasMorePage(boolean hasMorePage) {
		this.hasMorePage = hasMorePage;
		if(!this.hasMorePage) {
			hideLoadMoreProgress();
		}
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
