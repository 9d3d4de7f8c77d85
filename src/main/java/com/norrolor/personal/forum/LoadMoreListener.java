/*
 * Requests the next page of 15 forums, using the adapter's current count as the offset: with 30
 * forums shown, loading starts at 30.
 */
package com.norrolor.personal.forum;

import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.personal.widget.EndlessListView;

class LoadMoreListener implements EndlessListView.LoadMoreListener {

    final ForumListFragment fragment;

    LoadMoreListener(ForumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.forumLoader.loadForums(fragment.menu.getCategoryModel().CategoryId, 15, fragment.adapter.getCount(), Forum.Type.FORUM);
    }

}
