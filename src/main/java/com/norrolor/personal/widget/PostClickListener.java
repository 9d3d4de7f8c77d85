/*
 * On any click, asks the owning CommentHeaderView to open the map for the Post given at
 * construction.
 */
package com.norrolor.personal.widget;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class PostClickListener implements View.OnClickListener {

    final CommentHeaderView owner;
    final Post post;

    PostClickListener(CommentHeaderView owner, Post post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        owner.openMap(post);
    }

}
