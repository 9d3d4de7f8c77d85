/*
 * Passes a tap on a gallery row's play button to the row's itemClickListener with the bound post,
 * and does nothing while the row has no listener.
 */
package com.norrolor.personal.video.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class GalleryPlayClickListener implements View.OnClickListener {
    final VideoGalleryItemView view;
    final Post post;

    GalleryPlayClickListener(VideoGalleryItemView view, Post post) {
        this.view = view;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if (view.itemClickListener != null) {
            view.itemClickListener.onPost(post);
        }

    }
}
