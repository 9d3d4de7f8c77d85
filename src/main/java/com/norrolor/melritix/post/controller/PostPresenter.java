/*
 * Forwards each PostActions call to a ListPresenterImpl model together with one shared
 * PostCallbackAdapter, so every result lands on the PostListView. The adapter is created before
 * view is assigned, which works because it reads presenter.view only when a result arrives.
 * refresh and cancel map to the model's register and unregister.
 */
package com.norrolor.melritix.post.controller;

import com.norrolor.melritix.presenter.list.ListPresenter;
import com.norrolor.melritix.presenter.list.ListPresenterImpl;
import com.norrolor.melritix.h.contract.Contracts;
import com.norrolor.melritix.view.PostListView;

/**
 * PostPresenter class
 */

public class PostPresenter implements PostActions {
    PostListView view;
    private ListPresenter model;
    private Contracts.PostListView callback;


    public PostPresenter(PostListView view) {
        callback = new PostCallbackAdapter(this);
        this.view = view;
        this.model = new ListPresenterImpl();
    }


    @Override
    public void loadPosts(int page, int pageSize) {
        model.loadPostPage(page, pageSize, callback);
    }

    @Override
    public void searchPosts(String id) {
        model.loadPostById(id, callback);
    }

    @Override
    public void submitReply(int postId, int commentId, String reply) {
        // The reply goes through the model's loadPostsByKeyword with post id, comment id and text
        // in that order.
        model.loadPostsByKeyword(postId, commentId, reply, callback);
    }

    @Override
    public void loadPostComments(int id, int page, int pageSize) {
        model.loadPosts(id, page, pageSize, callback);
    }

    @Override
    public void submitComment(int postId, int commentId, int replyId, String message, boolean liked) {
        // All five arguments pass to loadPostsFiltered in the same order they arrive.
        model.loadPostsFiltered(postId, commentId, replyId, message, liked, callback);
    }

    @Override
    public void refresh() {
        model.register();
    }

    @Override
    public void cancel() {
        model.unregister();
    }


}
