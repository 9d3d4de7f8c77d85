package com.norrolor.personal.photoalbum.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

/**
 * Passes the displayed sub post to the owner's like listener. It then flips its like flag
 * locally.
 */
class PostLikeClickListener implements View.OnClickListener {

    PostLikeClickListener(AlbumItemView owner,Post post,Post subPost) {
        this.owner = owner;
        this.post = post;
        this.subPost = subPost;
    }

    @Override
    public void onClick(View view) {
        if(owner.likeListener!=null) {
            owner.likeListener.onEdit(this.subPost);
        }
        // The count changes before the flag flips: a liked post loses one, an unliked post gains
        // one.
        if(subPost.IsLiked) {
            subPost.LikesCount--;
        } else {
            subPost.LikesCount++;
        }
        subPost.IsLiked = !subPost.IsLiked;
        owner.likeView.setChecked(subPost.IsLiked);
    }
    
    final AlbumItemView owner;
    final Post post;
    final Post subPost;
}
