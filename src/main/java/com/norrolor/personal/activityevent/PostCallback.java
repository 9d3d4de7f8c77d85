/*
 * Receives the presenter's results for ActivityEventFragment and writes them into its adapter and
 * loading views through the fragment's package-visible fields. A full result replaces the list, a
 * paged result is appended, and errors become a toast. setRefreshing ends every loading indicator,
 * and the other callbacks do nothing.
 */
package com.norrolor.personal.activityevent;

import android.view.View;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.view.PostListView;
import com.norrolor.personal.util.ToastUtil;

import java.util.ArrayList;

/**
 * Callback for post view
 */
class PostCallback implements PostListView{

    final ActivityEventFragment fragment;

    PostCallback(ActivityEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showPosts(ArrayList<Post> posts) {
        fragment.adapter.clear();
        fragment.adapter.addPosts(posts);
    }

    @Override
    public void showPost(Post post) {

    }

    @Override
    public void showError(MyException e) {
        ToastUtil.showError(e, fragment.getActivity());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void appendPosts(ArrayList<Post> posts) {
        fragment.adapter.addPosts(posts);
    }

    @Override
    public void showTopPosts(ArrayList<Post> posts) {

    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        // The flag only switches further load-more on or off. The refresh spinner, the loading
        // state and the progress indicator are reset whatever its value.
        fragment.scrollListener.setEnabled(isRefresh);
        fragment.refreshLayout.setRefreshing(false);
        fragment.scrollListener.resetLoading();
        fragment.progressBar.setVisibility(View.GONE);
    }
}
