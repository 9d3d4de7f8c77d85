/*
 * After a like edit on a grid card, passes the post's id and like state to the fragment's like
 * loader, then redraws the grid.
 */
package com.norrolor.personal.photoalbum;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostCallbacks;

class GridLikeListener implements  PostCallbacks.PostEditListener{

    final PhotoGridFragment fragment;

    GridLikeListener(PhotoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit(Post post) {
        fragment.likeLoader.setLiked(post.PostId, post.IsLiked);
        fragment.adapter.notifyDataSetChanged();
    }
}
