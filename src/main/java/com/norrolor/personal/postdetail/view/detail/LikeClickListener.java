/*
 * Video-view version of the header like handler: it calls the view's like listener, if one is set,
 * with the post. It then refreshes the like view's checked state and count from that same post.
 */
package com.norrolor.personal.postdetail.view.detail;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class LikeClickListener implements View.OnClickListener {
    final VideoDetailView view;
    final Post post;

    LikeClickListener(VideoDetailView view, Post post) {
        this.view = view;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if (view.likeListener != null)
            view.likeListener.onEdit(post);

        view.likeView.setChecked(post.IsLiked);
        view.likeView.setText(String.valueOf(post.LikesCount));
    }
}
