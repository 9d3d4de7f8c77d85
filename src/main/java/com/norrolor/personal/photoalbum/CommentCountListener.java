/*
 * Registered as a keyboard-height listener, but it treats the passed value as the post's comment
 * count, storing it on the post and showing it in the header.
 */
package com.norrolor.personal.photoalbum;

import com.norrolor.personal.comment.listener.KeyboardHeightListener;

class CommentCountListener implements KeyboardHeightListener {
    final PostDetailFragment fragment;

    CommentCountListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardHeight(int keyboardHeightInPx) {
        fragment.post.CommentsCount = keyboardHeightInPx;
        fragment.postHeaderView.setCommentCount(keyboardHeightInPx);
    }
}
