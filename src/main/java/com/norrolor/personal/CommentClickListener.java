/*
 * Opens CommentActivity for the shared currentPost, passing its string form under the "post"
 * extra.
 */
package com.norrolor.personal;

import android.content.Intent;
import android.view.View;

class CommentClickListener implements View.OnClickListener {

    final PhotoDetailFragment2 owner;

    CommentClickListener(PhotoDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.getActivity(), CommentActivity.class);
        // Copies currentPost into the shared lastPost, which LikeRequestCallback reads to choose
        // the post to refresh.
        PhotoDetailFragment2.lastPost = PhotoDetailFragment2.currentPost;
        i.putExtra("post", PhotoDetailFragment2.currentPost.toString());
        owner.getActivity().startActivity(i);
    }
}
