package com.norrolor.personal.photoalbum;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostCallbacks;

/**
 * Wired as the adapter's share listener. pendingShareId is set here, read by
 * GridShareResultListener and cleared by GridShareListener.
 */
class GridShareClickListener implements  PostCallbacks.PostDeleteListener{

    final PhotoGridFragment fragment;

    GridShareClickListener(PhotoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(Post post) {
        // remember the post so the share result can be reported for it
        fragment.pendingShareId = post.PostId;
        com.umeng.a_2.a(fragment.getActivity(), post);
    }
}
