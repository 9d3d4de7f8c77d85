/*
 * Handles a tap on a row's like view by passing the post to likeListener.onEdit and then toggling
 * its like state in place.
 */
package com.norrolor.personal.wall.views;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class LikeClickListener implements android.view.View.OnClickListener {

    final PostItemView postItemView;

    final Post post;

    LikeClickListener(PostItemView postItemView, Post post1) {
        this.postItemView = postItemView;
        post = post1;
    }

    @Override
    public void onClick(View v) {

        postItemView.likeListener.onEdit(post);
        // The callback sees the state before the toggle: an unliked post with 5 likes is passed as
        // is, and then becomes liked with 6.
        if (post.IsLiked) {
            post.LikesCount--;
        }else{
            post.LikesCount++;
        }
        post.IsLiked = !post.IsLiked;
        postItemView.likeView.setChecked(post.IsLiked);
    }
}
