/*
 * Opens the comment screen when a video post's thumbnail is tapped, passing the post's string form
 * as the "post" extra. Unlike CommentClickListener, it does not also put the post in the app
 * cache.
 */
package com.norrolor.personal.widget;

import android.content.Intent;
import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.CommentActivity;

class VideoCommentClickListener implements android.view.View.OnClickListener{
    final PostCardView outer;
    final Post post;
    VideoCommentClickListener (PostCardView outer, Post post){
        this.outer=outer;
        this.post=post;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.getContext(), CommentActivity.class);
        intent.putExtra("post", post.toString());
        outer.getContext().startActivity(intent);
        
    }
}
