/*
 * Grid with a paging footer: a RelativeLayout that holds an ExpandableHeightGridView, with a
 * footer containing a progress bar pinned bottom-centre over it. Scroll events from the grid go to
 * an EndlessGridScrollListener and footer clicks go to an EndlessGridClickListener, and both are
 * built with this instance; the package-visible fields such as loading, hasMorePage and the
 * caller's listeners are the state this view shares with them. Adapter, item listeners and column
 * count are passed on to the inner grid, and resetLoading clears the loading flag and hides the
 * bar.
 */
package com.norrolor.personal.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.norrolor.personal.AppResources.IdRes;
import com.norrolor.personal.AppResources.LayoutRes;

public class EndlessGridView extends RelativeLayout {
	int columns;
	ExpandableHeightGridView gridView;
	AbsListView.OnScrollListener scrollListener;
	/**
	 * Reuses the callback interface declared in EndlessListView.
	 */
	EndlessListView.LoadMoreListener loadMoreListener;
	SwipeRefreshLayout refreshLayout;
	ProgressBar progressBar;
	boolean loading = false;
	boolean hasMorePage;
	private ViewGroup footerView;
	/**
	 * Field initializers run before the constructor body, so this listener and the footer click
	 * listener already exist when initViews installs them.
	 */
	private final AbsListView.OnScrollListener internalScrollListener = new EndlessGridScrollListener(this);
	View.OnClickListener loadMoreClickListener; 
	private final View.OnClickListener footerClickListener = new EndlessGridClickListener(this);

	public EndlessGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
	}

	public EndlessGridView(Context context) {
		super(context);
		initViews(null);
	}

	private void initViews(AttributeSet attrs) {
		if (attrs != null) {
			// The attributes given to this layout are also passed to the inner grid, so grid
			// settings written in XML apply to it.
			gridView = new ExpandableHeightGridView(getContext(), attrs);
		} else {
			gridView = new ExpandableHeightGridView(getContext());
		}

		// Not expanded by default, so the grid measures within the height it is given and scrolls
		// itself; setExpanded(true) makes it measure its full content height instead.
		gridView.setExpanded(false);
		
		// Inflated without a parent, so its layout params are built by hand below.
		footerView = (ViewGroup) LayoutInflater.from(getContext()).inflate(LayoutRes.load_more_footer, null);
		progressBar = (ProgressBar) footerView.findViewById(IdRes.load_more_progressBar);
		footerView.setOnClickListener(footerClickListener);
		
		// init layout params
		RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		footerView.setLayoutParams(params);
		footerView.setBackgroundColor(Color.TRANSPARENT);
		
		// Only the internal listener is installed on the grid; setOnScrollListener below just
		// stores the caller's listener in a field.
		gridView.setOnScrollListener(internalScrollListener);
		
		// Paging starts enabled here, unlike the horizontal and expandable lists.
		hasMorePage = true;
		
		addView(gridView);
		addView(footerView);
	}

	public void setExpanded(boolean flag) {
		gridView.setExpanded(flag);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		scrollListener = listener;
	}
	
	public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
	}

	public void setAdapter(ListAdapter adapter) {
		gridView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		gridView.setOnItemClickListener(listener);
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		gridView.setOnItemLongClickListener(listener);
	}

	public void setNumColumns(int cols) {
		gridView.setNumColumns(cols);
	}
	
	public GridView getGridView() {
		return gridView;
	}
	
	public void resetLoading() {
		loading = false;
		progressBar.setVisibility(View.GONE);
	}
	
	public void setLoadMoreClickListener(OnClickListener loadMoreClickListener) {
		this.loadMoreClickListener = loadMoreClickListener;
	}
	
	public void notifyLoadMore() {
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}
	
	/**
	 * Unlike resetLoading, this only stores the flag and does not hide the progress bar.
	 */
	public void setHasMorePage(boolean flag) {
		hasMorePage = flag;
	}
	
	public void setOnLoadMoreListener(EndlessListView.LoadMoreListener listener) {
		loadMoreListener = listener;
	}
}
