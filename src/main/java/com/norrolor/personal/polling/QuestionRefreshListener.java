/*
 * A pull to refresh asks for the first 15 posts again, from offset 0, for the stored contest id.
 */
package com.norrolor.personal.polling;

import android.support.v4.widget.SwipeRefreshLayout;

class QuestionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final QuestionListFragment fragment;

    QuestionRefreshListener(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.postListLoader.loadPosts(fragment.contestId, 15, 0);
    }
}
