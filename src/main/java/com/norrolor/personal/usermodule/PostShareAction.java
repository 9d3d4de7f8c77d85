/*
 * Handles the adapter's share button. It first records the post as selectedPost so the later
 * result can be matched, then passes the activity, the post and shareResultListener to
 * shareHelper.a.
 */
package com.norrolor.personal.usermodule;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostMenuCallbacks.PostBlockListener;

class PostShareAction implements PostBlockListener {
    final MyPostFragment outer;
    PostShareAction(MyPostFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onBlock(Post post) {
        outer.selectedPost = post;
        outer.shareHelper.a(outer.getActivity(), post, outer.shareResultListener);
    }
}
