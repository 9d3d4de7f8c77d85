/*
 * Maps list results from the model onto the presenter's PostListView, reading presenter.view at
 * each call, so the view must be non-null by then. Full replacements and single posts first hide
 * the loading indicator, prepend and append leave it as it is, and setLoading drives the
 * pull-to-refresh indicator.
 */
package com.norrolor.melritix.post.controller;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.h.contract.Contracts;

import java.util.ArrayList;

class PostCallbackAdapter implements Contracts.PostListView {
    final PostPresenter presenter;

    PostCallbackAdapter(PostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void prependPosts(ArrayList<Post> posts) {
        presenter.view.showTopPosts(posts);
    }

    @Override
    public void addPost(Post post) {
        presenter.view.hideLoading();
        presenter.view.showPost(post);
    }

    @Override
    public void onFinish() {
        presenter.view.showLoading();
    }

    @Override
    public void onError(MyException e) {
        // Hiding comes first so the loading indicator does not stay on behind the error.
        presenter.view.hideLoading();

        presenter.view.showError(e);
    }

    @Override
    public void showPosts(ArrayList<Post> posts) {
        presenter.view.hideLoading();
        presenter.view.showPosts(posts);
    }

    @Override
    public void appendPosts(ArrayList<Post> posts) {
        presenter.view.appendPosts(posts);
    }

    @Override
    public void setLoading(boolean isLoading) {
        presenter.view.setRefreshing(isLoading);
    }
}
