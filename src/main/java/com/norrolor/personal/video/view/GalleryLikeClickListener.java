/*
 * Handles a tap on a gallery row's like control by telling the row's likeListener, then flipping
 * the post's liked flag and count in place and checking or unchecking the control.
 */
package com.norrolor.personal.video.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class GalleryLikeClickListener implements View.OnClickListener {
    final VideoGalleryItemView view;
    final Post post;

    GalleryLikeClickListener(VideoGalleryItemView view, Post post) {
        this.view = view;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // Runs before the toggle, so the listener sees the post's previous IsLiked and LikesCount.
        if (view.likeListener != null) view.likeListener.onEdit(post);
        // For example, IsLiked false with 4 likes becomes IsLiked true with 5 likes.
        if (post.IsLiked) {
            post.LikesCount--;
        } else {
            post.LikesCount++;
        }
        post.IsLiked = !post.IsLiked;
        view.likeView.setChecked(post.IsLiked);

    }

}
