/*
 * Forwards a like click on the header, with its post, to the header's like listener. It then
 * redraws the like view from the post's count and liked flag, so any change the listener made to
 * the post shows at once.
 */
package com.norrolor.personal.postdetail.view.detail;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;

class HeaderLikeClickListener implements View.OnClickListener {

    final PostHeaderView header;
    final Post post;

    HeaderLikeClickListener(PostHeaderView header, Post post) {
        this.header = header;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if (header.likeListener != null)
            header.likeListener.onEdit(post);
        header.likeView.setText(String.valueOf(post.LikesCount));
        header.likeView.setChecked(post.IsLiked);
    }
}
