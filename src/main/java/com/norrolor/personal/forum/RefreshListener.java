/*
 * Pull-to-refresh reloads from the start: 15 forums from offset 0, the same request as the first
 * load.
 */
package com.norrolor.personal.forum;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norrolor.melritix.basemodule.personalmodel.Forum;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ForumListFragment fragment;

    RefreshListener(ForumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.forumLoader.loadForums(fragment.menu.getCategoryModel().CategoryId, 15, 0, Forum.Type.FORUM);
    }

}
