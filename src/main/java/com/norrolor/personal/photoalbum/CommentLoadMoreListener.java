/*
 * When the list reaches its end, asks the presenter for 15 more comments, using the adapter's
 * current item count as the offset. For example, with 30 comments loaded the offset is 30.
 */
package com.norrolor.personal.photoalbum;

import com.norrolor.personal.widget.EndlessListView;

class CommentLoadMoreListener implements EndlessListView.LoadMoreListener {
    final PostDetailFragment fragment;

    CommentLoadMoreListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.commentLoader.loadPageRange(fragment.post.PostId, 15, fragment.commentAdapter.getCount());
    }
}
