/*
 * Triggered by the endless list. It asks for pageSize more posts, using the number of rows already
 * in the adapter as the offset.
 */
package com.norrolor.personal.usermodule;

import com.norrolor.personal.widget.BITEndlessListView;

class PostLoadMoreListener implements BITEndlessListView.OnLoadMoreListener {
    final MyPostFragment outer;
    PostLoadMoreListener(MyPostFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onLoadMore() {
        outer.postListPresenter
                .loadPosts(outer.pageSize, outer.adapter.getCount());
    }
}
