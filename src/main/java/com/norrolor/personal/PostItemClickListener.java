/*
 * Opens PhotoAlbumDetailActivity2 for the album item that was picked, passing the post's string
 * form under the "POST" extra.
 */
package com.norrolor.personal;

import android.content.Intent;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.post.callback.PostListener;

class PostItemClickListener implements PostListener {

    final PhotoAlbumFragment owner;

    PostItemClickListener(PhotoAlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPost(Post post) {
        Intent i = new Intent(owner.getActivity(), PhotoAlbumDetailActivity2.class);
        i.putExtra("POST", post.toString());
        owner.getActivity().startActivity(i);
    }
}
