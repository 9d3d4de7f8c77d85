/*
 * Opens CommentActivity for the bound post when the wall row itself is tapped. Like the comment
 * button, it puts the post's string form both into the app-wide store and into the intent, each
 * under "post".
 */
package com.norrolor.personal.video.view;

import android.content.Intent;
import android.view.View;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.CommentActivity;

class WallItemClickListener implements View.OnClickListener {
    final VideoWallItemView view;
    final Post post;

    WallItemClickListener(VideoWallItemView view, Post post) {
        this.view = view;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        AppContext.getInstance().getStore().put ("post", post.toString()) ;
        Intent intent = new Intent(view.getContext(), CommentActivity.class) ;
        intent.putExtra("post", post.toString()) ;
        // The row's context is the adapter's context, so the activity starts from the context the
        // adapter was built with.
        view.getContext().startActivity(intent);
    }
}
