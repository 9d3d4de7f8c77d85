/*
 * Handles a like click for a logged-in user. It mirrors the dislike handler: it clears any
 * dislike, notifies the bar's like listener through onHide, then toggles the like flag and count
 * and redraws the like button.
 */
package com.norrolor.personal.widget.socialmedia;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class LikeClickListener implements View.OnClickListener {

  final PostActionBar bar;
  final Post post;

  LikeClickListener(PostActionBar bar, Post post) {
    this.bar = bar;
    this.post = post;
  }

  @Override
  public void onClick(View view) {

    // This keeps like and dislike exclusive: a disliked post with 3 dislikes drops to 2 before the
    // like is applied.
    if (post.IsDisliked) {
      post.IsDisliked = false;
      post.DislikesCount--;
      if (bar.dislikeButton != null ) {
        bar.dislikeButton.setTextCount(post.DislikesCount);
        bar.dislikeButton.setChecked(post.IsDisliked);
      }
    }
    if (bar.likeListener != null) bar.likeListener.onHide(post);

    // The count follows the flag's old value, so a first click adds one and a second click removes
    // it again.
    if (!post.IsLiked) {
      post.LikesCount++;
    } else {
      post.LikesCount--;
    }
    post.IsLiked = !post.IsLiked;

    bar.likeButton.setTextCount(post.LikesCount);
    bar.likeButton.setChecked(post.IsLiked);

  }
}
