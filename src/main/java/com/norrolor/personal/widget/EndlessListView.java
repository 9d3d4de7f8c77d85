/*
 * Vertical ListView that triggers a load-more callback when it is scrolled close to its last item.
 * It installs itself as the underlying scroll listener, forwards both scroll callbacks to any
 * listener the caller sets, and shows a progress footer while a load is pending. The loading flag
 * blocks further requests until hideLoadMoreProgress or setHasMorePage(false) clears it.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norrolor.android.AgmoLog;
import com.norrolor.personal.AppResources.AttrRes;
import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;

public class EndlessListView extends ListView implements AbsListView.OnScrollListener {
	public interface LoadMoreListener {
		public void onLoadMore();
	}
	
	private OnScrollListener scrollListener;
	private LoadMoreListener loadMoreListener; 
	private View loadMoreProgress;
	private boolean hasMorePage;
	private boolean loading = false;
	private int scrollState;

	public EndlessListView(Context context) {
		super(context);
		initFooter(context);
	}

	public EndlessListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter(context);
	}

	public EndlessListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFooter(context);
	}
	
	/**
	 * The footer is inflated against this list without being attached, then added as
	 * non-selectable; paging starts enabled. The theme's selectableItemBackground attribute is
	 * resolved to a resource id and used as the row selector.
	 */
	private void initFooter(Context context) {
		View view = LayoutInflater.from(context).inflate(LayoutRes.load_more_footer, this, false);
		loadMoreProgress = view.findViewById(IdRes.load_more_progressBar);
		addFooterView(view, null, false);
        hasMorePage = true;
        // Called on super because the override below only records the caller's listener.
        super.setOnScrollListener(this);
        TypedValue outValue = new TypedValue();
	    context.getTheme().resolveAttribute(AttrRes.selectableItemBackground, outValue, true);
	    setSelector(outValue.resourceId);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
	public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleElements, int totalElements) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisible, visibleElements, totalElements);
		}

		if (loadMoreListener != null) {
			if(visibleElements == totalElements) {
				// All items are visible
				loadMoreProgress.setVisibility(GONE);
			} else {
				// For example, 20 rows plus the footer give a total of 21; first 12 with 8 visible
				// reaches 20 >= 20, so the next page is requested.
				boolean loadMore = firstVisible + visibleElements >= totalElements - 1;

				// loading is set before the callback, so repeated onScroll calls during the
				// request fail this test and cannot fire it again.
				if (hasMorePage && !loading && loadMore) {
					loadMoreProgress.setVisibility(View.VISIBLE);
					loading = true;
					notifyLoadMore();
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public void notifyLoadMore() {
		AgmoLog.logDebug("LoadMoreListView onLoadMore");
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}
	
	/**
	 * Turning paging off also hides the footer and clears loading; turning it on leaves both as
	 * they are.
	 */
	public void setHasMorePage(boolean hasMorePage) {
		this.hasMorePage = hasMorePage;
		if(!this.hasMorePage) {
			hideLoadMoreProgress();
		}
	}
	
	public boolean getHasMorePage() {
		return hasMorePage;
	}

	public void hideLoadMoreProgress() {
		loading = false;
		loadMoreProgress.setVisibility(GONE);
	}
}
