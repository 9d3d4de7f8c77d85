/*
 * Runs on the adapter's share callback. It first stores the post id in pendingShareId, which
 * ShareResultListener and ShareStatusCallback read later, and then passes the activity and post to
 * com.umeng.a_2.a.
 */
package com.norrolor.personal.video;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostCallbacks;

class ShareHandler implements PostCallbacks.PostDeleteListener {
    final VideoListFragment fragment;
    ShareHandler(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(Post post) {
        fragment.pendingShareId = post.PostId;
        com.umeng.a_2.a(fragment.getActivity(), post);
    }
}
