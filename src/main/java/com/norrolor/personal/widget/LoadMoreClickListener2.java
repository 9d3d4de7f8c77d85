/*
 * Forwards clicks on the header's load-more view to its loadMoreListener. The listener is read at
 * click time, so one set later still applies, and nothing happens while it is null.
 */
package com.norrolor.personal.widget;

import android.view.View;

class LoadMoreClickListener2 implements View.OnClickListener {
    final CommentHeaderView view;

    LoadMoreClickListener2(CommentHeaderView view) {
        super();
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.loadMoreListener != null) {
            this.view.loadMoreListener.onLoadMore();
        }
    }
}
