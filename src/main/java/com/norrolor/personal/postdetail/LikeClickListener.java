/*
 * Keeps the fragment's post in step when the header's like control fires. The post's liked state
 * is sent to the tracker, then the local count and flag are toggled.
 */
package com.norrolor.personal.postdetail;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostCallbacks;

class LikeClickListener implements PostCallbacks.PostEditListener {
    final PostDetailFragment fragment;
    LikeClickListener(PostDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onEdit(Post post) {
        fragment.statsTracker.setLiked(post.PostId, post.IsLiked);
        // The count follows the old flag: a liked post with 10 likes becomes unliked with 9.
        if (fragment.post.IsLiked) {
            fragment.post.LikesCount--;
        }else{
            fragment.post.LikesCount++;
        }
        fragment.post.IsLiked = !fragment.post.IsLiked;
    }
}
