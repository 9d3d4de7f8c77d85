/*
 * Adapts a list of posts to PostItemView rows and lets one post be swapped in place by id. The
 * setters store four menu listeners that are handed to each newly built row, and updatePost edits
 * the same list the ArrayAdapter reads before asking it to redraw.
 */
package com.norrolor.personal.usermodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.PostMenuCallbacks.PostBlockListener;
import com.norrolor.personal.post.PostMenuCallbacks.PostHideListener;
import com.norrolor.personal.post.PostMenuCallbacks.PostLikeListener;
import com.norrolor.personal.post.PostMenuCallbacks.PostReportListener;
import com.norrolor.personal.widget.PostItemView;

import java.util.List;

public class PostAdapter extends ArrayAdapter<Post> {
  /**
   * Same list instance given to ArrayAdapter, so changing it here changes what the adapter shows.
   */
  private List<Post> posts;
  private PostLikeListener commentListener;
  private PostReportListener dislikeListener;
  private PostHideListener likeListener;
  private PostBlockListener shareListener;


  public PostAdapter(Context context, int resource, List<Post> posts) {
    super(context, resource, posts);
    this.posts = posts;
  }


  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view;
    // Listeners are attached only when a row is first built, so they must be set before rows
    // exist; recycled rows keep the listeners they were built with.
    if(convertView == null) {
      view = new PostItemView(getContext());
      ((PostItemView) view).setCommentListener(commentListener);
      ((PostItemView) view).setShareListener(shareListener);
      ((PostItemView) view).setDislikeListener(dislikeListener);
      ((PostItemView) view).setLikeListener(likeListener);
    } else {
      view = convertView;
    }

    // Null items are skipped rather than bound.
    if(getItem(position) != null) {
      ((PostItemView) view).bindPost(getItem(position));
    }
    return view;
  }

  public void setCommentListener(PostLikeListener commentListener) {
    this.commentListener = commentListener;
  }

  public void setDislikeListener(PostReportListener dislikeListener) {
    this.dislikeListener = dislikeListener;
  }

  public void setLikeListener(PostHideListener likeListener) {
    this.likeListener = likeListener;
  }

  public void setShareListener(PostBlockListener shareListener) {
    this.shareListener = shareListener;
  }

  /**
   * Replaces the post in the list that has the same id
   *
   * @param diffPost the post with the same id but different content
   */
  public void updatePost(Post diffPost) {
    // Linear search for the first post with the same PostId; diffPost.PostId must be non-null
    // because equals is called on it. With no match, nothing changes and no redraw is requested.
    int postIndex = -1;
    for (int i = 0; i < posts.size(); i++) {
      if (diffPost.PostId.equals(posts.get(i).PostId)) {
        postIndex = i;
        break;
      }
    }

    if (postIndex != -1) {
      posts.set(postIndex, diffPost);
      notifyDataSetChanged();
    }
  }
}
