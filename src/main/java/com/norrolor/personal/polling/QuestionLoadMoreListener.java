/*
 * When the list reaches its end, asks for the next 15 posts from the adapter's count; with 30
 * posts shown the request starts at offset 30.
 */
package com.norrolor.personal.polling;

import com.norrolor.personal.widget.EndlessListView;

class QuestionLoadMoreListener implements EndlessListView.LoadMoreListener {
    final QuestionListFragment fragment;

    QuestionLoadMoreListener(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.postListLoader.loadPosts(fragment.contestId, 15, fragment.postAdapter.getCount());
    }
}
