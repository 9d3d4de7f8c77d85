/*
 * Forwards a comment-button click to the bar's comment listener by calling onLike with the bound
 * post, and does nothing when no listener is set.
 */
package com.norrolor.personal.widget.socialmedia;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class CommentClickListener implements View.OnClickListener
{

  final PostActionBar bar;
  final Post post;

  CommentClickListener(PostActionBar bar, Post post)
  {
        this.bar = bar;
        this.post = post;
  }
  @Override
  public void onClick(View view)
  {
    if ( bar.commentListener != null)
    {
        bar.commentListener.onLike( post );
    }

  }
}
