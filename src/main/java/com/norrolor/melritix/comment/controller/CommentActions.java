/*
 * Declares comment operations keyed by comment id (like, bookmark, edit), alongside the success
 * and failure hooks inherited from Callback.
 */
package com.norrolor.melritix.comment.controller;

import com.norrolor.melritix.basemodule.utils.Callback;

/**
 * CommentActions interface
 */

public interface CommentActions extends Callback {
    void setLiked(String commentId, boolean liked);
    void setBookmarked(String commentId, boolean liked);
    void editComment(String commentId, String content);
}
