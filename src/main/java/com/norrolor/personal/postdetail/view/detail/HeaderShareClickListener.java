/*
 * Passes a header share click, with its post, to the header's share listener, which is read at
 * click time; with no listener set, the click does nothing.
 */
package com.norrolor.personal.postdetail.view.detail;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class HeaderShareClickListener implements View.OnClickListener {

    final PostHeaderView header;
    final Post post;

    HeaderShareClickListener(PostHeaderView header, Post post) {
        this.header = header;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if (header.shareListener != null)
            header.shareListener.onDelete(post);
    }
}
