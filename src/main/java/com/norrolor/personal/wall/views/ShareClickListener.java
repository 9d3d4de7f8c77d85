/*
 * Forwards a tap on a row's share view to that row's shareListener, calling onDelete with the post
 * captured when this listener was made.
 */
package com.norrolor.personal.wall.views;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class ShareClickListener implements android.view.View.OnClickListener {

    final PostItemView postItemView;

    final Post post;

    ShareClickListener(PostItemView postItemView, Post post1) {
        this.postItemView = postItemView;
        post = post1;
    }

    @Override
    public void onClick(View v) {

        postItemView.shareListener.onDelete(post);
    }
}
