/*
 * Opens the comment screen for one post when its comment button is tapped, and
 * PostCardView.bindPost creates a new one on each bind. The post travels as its string form, both
 * as the "post" intent extra and under the same key in the app cache.
 */
package com.norrolor.personal.widget;

import android.content.Intent;
import android.view.View;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.CommentActivity;

class CommentClickListener implements android.view.View.OnClickListener{
    final PostCardView outer;
    final Post post;
    CommentClickListener(PostCardView outer, Post post){
        this.outer=outer;
        this.post=post;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.getContext(), CommentActivity.class);
        intent.putExtra("post", post.toString());
        AppContext.getInstance().getCache().put("post", post.toString());
        outer.getContext().startActivity(intent);
    }
}
