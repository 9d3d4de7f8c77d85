/*
 * Asks the tagged-comments fragment's loader for another page when the endless list reaches its
 * end. It passes pageSize and the adapter's current item count.
 */
package com.norrolor.personal.usermodule;

import com.norrolor.personal.widget.BITEndlessListView;

class LoadMoreListener implements BITEndlessListView.OnLoadMoreListener {
    final TaggedCommentsFragment fragment;

    LoadMoreListener(TaggedCommentsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onLoadMore() {
        fragment.loader.loadRange(fragment.pageSize, fragment.adapter.getCount());
    }
}
