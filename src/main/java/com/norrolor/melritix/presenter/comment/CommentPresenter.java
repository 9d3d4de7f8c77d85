/*
 * Declares the comment operations a screen can request, each with a callback for results: loading
 * comments and replies, submitting comments or replies with or without image URLs, and deleting
 * comments. register and unregister pair up around the time results can arrive.
 */
package com.norrolor.melritix.presenter.comment;

import com.norrolor.melritix.h.contract.Contracts;

import java.util.ArrayList;

public interface CommentPresenter {

    void loadComments(int take, int skip, final Contracts.CommentCallback commentView);

    void submitCommentWithImages(String text, String postId, Contracts.CommentCallback callback, ArrayList<String> urls);

    void submitReply(String text, String postId, String commentId, Contracts.CommentCallback callback);

    void submitReplyWithImages(String text, String postId, String commentId, Contracts.CommentCallback callback, ArrayList<String> urls);

    void loadReplies(String postId, int skip, int take, Contracts.CommentCallback commentView);

    void loadPostComments(String postId, String page, Contracts.CommentCallback commentView);

    void deleteComment(String id, String messageId, String commentId, Contracts.CommentCallback commentView);

    void register();

    void unregister();
}
