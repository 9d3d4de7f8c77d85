/*
 * Forwards a click to the owner's commentListener by calling its onShare with the post given at
 * construction. Nothing happens while that listener is null.
 */
package com.norrolor.personal.photoalbum.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class CommentClickListener implements View.OnClickListener {

    CommentClickListener(AlbumItemView owner, Post subPost) {
        this.owner = owner;
        this.post = subPost;
    }

    @Override
    public void onClick(View view) {
        if(owner.commentListener!=null) {
            owner.commentListener.onShare(post);
        }
    }

    final AlbumItemView owner;
    final Post post;
}
