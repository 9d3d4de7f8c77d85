/*
 * Declares the post screen operations: paged loading of posts and of a post's comments, comment
 * and reply submission, search by id, refresh and cancel.
 */
package com.norrolor.melritix.post.controller;

/**
 * PostActions interface
 */

public interface PostActions {
    void refresh();

    void loadPosts(int page, int pageSize);

    void loadPostComments(int id, int page, int pageSize);

    void submitComment(int postId, int commentId, int replyId, String message, boolean liked);

    void submitReply(int postId, int commentId, String reply);

    void searchPosts(String id);

    void cancel();
}
