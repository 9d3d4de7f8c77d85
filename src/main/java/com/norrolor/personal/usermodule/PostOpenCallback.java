/*
 * Handles the adapter's comment button. onLike only forwards the post to openPostDetail, which
 * shows an in-progress toast.
 */
package com.norrolor.personal.usermodule;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostMenuCallbacks.PostLikeListener;

class PostOpenCallback implements PostLikeListener {
    final MyPostFragment outer;
    PostOpenCallback(MyPostFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onLike(Post post) {
        outer.openPostDetail(post);
    }
}
