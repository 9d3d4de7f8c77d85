/*
 * Passes a tap on a gallery row's share count to the row's shareListener with the bound post, and
 * ignores the tap while the row has no listener.
 */
package com.norrolor.personal.video.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class GalleryShareClickListener implements View.OnClickListener {
    final VideoGalleryItemView view;
    final Post post;

    GalleryShareClickListener(VideoGalleryItemView view, Post post) {
        this.view = view;
        this.post = post;
    }

    @Override
    public void onClick(View v) {

        if (view.shareListener != null) view.shareListener.onDelete(post);

    }

}
