/*
 * Applies a freshly fetched post to PhotoDetailFragment2. A response delivered through onFailure
 * with no error copies IsLiked, IsDisliked, ShareCount, CommentsCount and LikesCount into each
 * sub-post whose non-null PostId equals the new one, then rebinds the controls. onSuccess does
 * nothing.
 */
package com.norrolor.personal;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.Post;

 class PostRefreshCallback2 implements ResponseListener<Post> {

    final PhotoDetailFragment2 owner;

    PostRefreshCallback2(PhotoDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Exception error, Post newPost) {
    }

    @Override
    public void onFailure(Exception error, Post newPost) {
        if (error == null) {
            for(int i = 0; i < owner.post.SubPostList.size(); i++) {
                if(owner.post.SubPostList.get(i).PostId != null && owner.post.SubPostList.get(i).PostId.equals(newPost.PostId)) {

                    owner.post.SubPostList.get(i).IsLiked = newPost.IsLiked;
                    owner.post.SubPostList.get(i).ShareCount = newPost.ShareCount;
                    owner. post.SubPostList.get(i).CommentsCount = newPost.CommentsCount;
                    owner.post.SubPostList.get(i).IsDisliked = newPost.IsDisliked;
                    owner.post.SubPostList.get(i).LikesCount = newPost.LikesCount;
                    // bindActions reads currentPost, so the new values show only when currentPost
                    // is the same object as the updated sub-post.
                    owner.bindActions();
                }
            }
        }
    }
}
