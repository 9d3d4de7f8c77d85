/*
 * Toggles a wall row's like by changing the control, the post's count and flag, and the shown
 * number, then asking PostApi to like or unlike the post by its id. The icon wobbles only when
 * liking.
 */
package com.norrolor.personal.video.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.controller.PostApi;
import com.norrolor.personal.helper.ViewAnimator;

class WallLikeClickListener implements View.OnClickListener {
    final VideoWallItemView view;
    final Post post;

    WallLikeClickListener(VideoWallItemView view, Post post) {
        this.view = view;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // Decides by the control's checked state, which setLikeBtn took from IsLiked at bind. For
        // example, checked with 7 likes becomes unchecked with 6 likes and calls unlikePost.
        if (view.likeView.isChecked ()){
            view.likeView.setChecked(false);
            post.LikesCount -- ;
            post.IsLiked = false ;
            view.likeView.setText(String.valueOf(post.LikesCount));
            // The request is sent only after the post and the shown count have already changed.
            PostApi.unlikePost (view.getContext(), null, post.PostId) ;
        }else{
            view.likeView.setChecked(true);
            post.LikesCount ++ ;
            post.IsLiked = true ;
            view.likeView.setText(String.valueOf(post.LikesCount));
            ViewAnimator.playWobble (view.likeView.getImageView()) ;
            PostApi.likePost (view.getContext(), null, post.PostId) ;
        }
    }
}
