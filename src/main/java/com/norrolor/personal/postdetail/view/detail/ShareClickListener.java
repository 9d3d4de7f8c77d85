package com.norrolor.personal.postdetail.view.detail;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class ShareClickListener implements View.OnClickListener {

    final VideoDetailView view;
    final Post post;

    ShareClickListener(VideoDetailView view, Post post) {
        this.view = view;
        this.post = post;
    }

    /**
     * Share taps go to the listener's onDelete with this post; with no listener the tap does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (view.shareListener != null)
            view.shareListener.onDelete(post);
    }
}
