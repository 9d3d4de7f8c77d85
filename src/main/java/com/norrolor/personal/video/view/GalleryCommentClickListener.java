/*
 * Passes a tap on a gallery row's comment count to the row's commentListener, together with the
 * post that was bound when this handler was made.
 */
package com.norrolor.personal.video.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class GalleryCommentClickListener implements View.OnClickListener {
    final VideoGalleryItemView view;
    final Post post;

    GalleryCommentClickListener(VideoGalleryItemView view, Post post) {
        this.view = view;
        this.post = post;
    }

    @Override
    public void onClick(View v) {

        // The field is read at tap time, so a listener set after bind still gets the tap, and with
        // none set the tap is ignored.
        if (view.commentListener != null) view.commentListener.onShare(post);

    }

}
