package com.norrolor.personal.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = EndlessRecyclerScrollListener.class.getSimpleName();

    int previousTotal;
    private int currentPage = 0;
    /**
     * Starts true, so nothing loads until resetLoading is called.
     */
    private boolean loading = true;
    private final int visibleThreshold = 5;
    private boolean enabled = true;
    private boolean started = true;

    private LinearLayoutManager layoutManager;

    public EndlessRecyclerScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!enabled) {
            return;
        }
        // Fires once per resetLoading, when the last visible item is within the threshold of 5 of
        // the end.
        if (!loading && started && layoutManager.findLastVisibleItemPosition() >= (layoutManager.getItemCount() - visibleThreshold)) {
            // Records getItemCount() at the moment a load is requested.
            previousTotal = layoutManager.getItemCount();
            loading = true;
            // End has been reached
            onLoadMore();
        }
    }

    public abstract void onLoadMore();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Call after a page has loaded to allow the next onLoadMore.
     */
    public void resetLoading() {
        loading = false;
    }

}
