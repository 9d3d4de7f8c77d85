package com.norrolor.personal.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.norrolor.personal.helper.AppUtils;

/**
 * List that asks its OnLoadMoreListener for the next page when the user scrolls to its end, with a
 * progress footer while the page loads. One request at a time: the next one waits for
 * onLoadMoreComplete or reset. No request while the refresh layout is refreshing, after
 * setHasMore(false), or when every row already fits on the screen.
 */
public class BITEndlessListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar footerProgress;
    private boolean loadMoreEnabled = true;
    private boolean loading = false;

    public BITEndlessListView(Context context) {
        super(context);
        init(context);
    }

    public BITEndlessListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        FrameLayout footer = new FrameLayout(context);
        footerProgress = new ProgressBar(context);
        int size = AppUtils.toPixels(context, 32);
        footer.addView(footerProgress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        footerProgress.setVisibility(GONE);
        addFooterView(footer, null, false);
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * The swipe layout around the list; no page is requested while it refreshes.
     */
    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            onLoadMoreComplete();
        }
    }

    public void setHasMore(boolean hasMore) {
        setLoadMoreEnabled(hasMore);
    }

    /**
     * Ends the current page request, so the next scroll to the end may ask again.
     */
    public void onLoadMoreComplete() {
        loading = false;
        footerProgress.setVisibility(GONE);
    }

    public void reset() {
        onLoadMoreComplete();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loadMoreListener == null || !loadMoreEnabled || loading) {
            return;
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            return;
        }
        // totalItemCount counts the footer too; the end is reached when the last row shows.
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            loading = true;
            footerProgress.setVisibility(VISIBLE);
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
