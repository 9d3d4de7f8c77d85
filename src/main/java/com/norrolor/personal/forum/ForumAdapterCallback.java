/*
 * Receives the adapter's result callback, looks the forum up from the JSON through the adapter,
 * and opens its detail screen; requestCode is ignored.
 */
package com.norrolor.personal.forum;

import com.norrolor.callback.ResultListeners;

class ForumAdapterCallback implements ResultListeners.ResultListener {

    final ForumListFragment fragment;

    ForumAdapterCallback(ForumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int requestCode, String json) {
        fragment.openForumDetail(fragment.adapter.findForum(json));
    }

}
