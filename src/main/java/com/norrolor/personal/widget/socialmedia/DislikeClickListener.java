/*
 * Handles a dislike click for a logged-in user. It first clears any like, then notifies the bar's
 * dislike listener through onReport, and finally toggles the post's dislike flag and count and
 * redraws the dislike button.
 */
package com.norrolor.personal.widget.socialmedia;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class DislikeClickListener implements View.OnClickListener {

  final PostActionBar bar;
  final Post post;

  DislikeClickListener(PostActionBar bar, Post post) {
    this.bar = bar;
    this.post = post;
  }

  @Override
  public void onClick(View view) {
    
    // A like and a dislike cannot both be set: a liked post with 5 likes drops to 4 and is
    // unchecked before the dislike toggles.
    if(post.IsLiked) {
      post.IsLiked = false;
      post.LikesCount--;
      if ( bar.likeButton != null) {
    	  bar.likeButton.setTextCount(post.LikesCount);
    	  bar.likeButton.setChecked(post.IsLiked);
      }
    }
    if ( bar.dislikeListener != null)
        bar.dislikeListener.onReport( post );

    // The count is changed based on the flag before it flips, so a new dislike adds one and a
    // repeated click removes it.
    if (!post.IsDisliked) {
      post.DislikesCount++;
    } else {
      post.DislikesCount--;
    }
    bar.dislikeButton.setTextCount(post.DislikesCount);
    post.IsDisliked = !post.IsDisliked;
    bar.dislikeButton.setChecked(post.IsDisliked);

  }
}
