/*
 * A clickable text span with no underline that opens the map for its Post through the owning
 * CommentHeaderView.
 */
package com.norrolor.personal.widget;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class PostItemClickListener extends CommentHeaderView.NoUnderlineSpan {

    final CommentHeaderView owner;
    final Post post;

    PostItemClickListener(CommentHeaderView owner, Post post) {
        // NoUnderlineSpan is an inner class of CommentHeaderView, so it needs owner as its
        // enclosing instance.
        owner.super();
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        owner.openMap(post);
    }

}
