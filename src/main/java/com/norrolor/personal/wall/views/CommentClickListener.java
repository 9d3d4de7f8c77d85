/*
 * Forwards a tap on a row's comment view to that row's commentListener, calling onShare with the
 * post captured when this listener was made.
 */
package com.norrolor.personal.wall.views;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class CommentClickListener implements android.view.View.OnClickListener {

    final PostItemView postItemView;

    final Post post;

    CommentClickListener(PostItemView postItemView, Post post1) {
        this.postItemView = postItemView;
        post = post1;
    }

    @Override
    public void onClick(View v) {
        postItemView.commentListener.onShare(post);
    }
}
