/*
 * After a like edit, stores the post's like state in the share tracker, then flips the fragment's
 * post: liked with 5 likes becomes unliked with 4, unliked gains one.
 */
package com.norrolor.personal.photoalbum;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostCallbacks;

class DetailLikeListener implements  PostCallbacks.PostEditListener{

    final PostDetailFragment fragment;

    DetailLikeListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit(Post post) {
        fragment.mShareTracker.setLiked(post.PostId, post.IsLiked);
        if (fragment.post.IsLiked) {
            fragment.post.LikesCount--;
        } else {
            fragment.post.LikesCount++;
        }
        fragment.post.IsLiked = !fragment.post.IsLiked;
    }

}
