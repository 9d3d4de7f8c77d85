/*
 * Handles a like click in the detail header by passing the post to the owner's likeListener
 * through onEdit.
 */
package com.norrolor.personal.photoalbum.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class LikeClickListener implements View.OnClickListener {

    LikeClickListener(PhotoDetailHeader owner, Post post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if(owner.likeListener!=null) {
            owner.likeListener.onEdit(post);
        }
        // Read after the listener returns, so the view shows whatever counts and like state it
        // left on the post.
        owner.likeView.setText(String.valueOf(post.LikesCount));
        owner.likeView.setChecked(post.IsLiked);
    }

    final PhotoDetailHeader owner;
    final Post post;
}
