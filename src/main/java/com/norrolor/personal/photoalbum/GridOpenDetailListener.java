/*
 * Registered as the grid adapter's comment listener; its onShare callback opens the detail screen
 * for the given post.
 */
package com.norrolor.personal.photoalbum;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostCallbacks;

class GridOpenDetailListener implements  PostCallbacks.PostShareListener{

    final PhotoGridFragment fragment;

    GridOpenDetailListener(PhotoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShare(Post post) {
        fragment.openDetail(post);
    }
}
