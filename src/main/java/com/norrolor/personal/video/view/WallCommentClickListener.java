/*
 * Opens CommentActivity for the bound post when a wall row's comment button is tapped, after
 * putting the post's string form into the app-wide store under "post".
 */
package com.norrolor.personal.video.view;

import android.content.Intent;
import android.view.View;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.CommentActivity;

class WallCommentClickListener implements View.OnClickListener {
    final VideoWallItemView view;
    final Post post;

    WallCommentClickListener(VideoWallItemView view, Post post) {
        this.view = view;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        AppContext.getInstance().getStore().put ("post", post.toString()) ;
        Intent intent = new Intent(view.getContext(), CommentActivity.class) ;
        // The intent carries the same string, under the same key as the store entry.
        intent.putExtra("post", post.toString()) ;
        // Starts from the row's context, which is the one the adapter gave the row when it created
        // it.
        view.getContext().startActivity(intent);
    }
}
