/*
 * Receives results from VideoListFragment's PostPresenter and applies them to the fragment's
 * adapter, list and refresh layout. The loading, single-post and top-post callbacks do nothing.
 */
package com.norrolor.personal.video;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.view.PostListView;
import com.norrolor.personal.util.ToastUtil;

import java.util.ArrayList;

class PostsCallback implements PostListView {
    final VideoListFragment fragment;
    PostsCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showPosts(ArrayList<Post> posts) {
        // Clears the adapter before adding, so a full reload replaces the rows instead of adding
        // duplicates. appendPosts only adds to what is there.
        fragment.adapter.clear();
        fragment.adapter.addAll(posts);
    }

    @Override
    public void showError(MyException ex) {
        ToastUtil.showError(ex, fragment.getActivity());
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void appendPosts(ArrayList<Post> posts) {
        fragment.adapter.addAll(posts);
    }

    @Override
    public void setRefreshing(boolean state) {
        // state alone decides whether load-more stays enabled. The refresh spinner and the
        // load-more footer are hidden in every case.
        fragment.listView.setHasMorePage(state);
        fragment.refreshLayout.setRefreshing(false);
        fragment.listView.hideLoadMoreProgress();
    }

    @Override
    public void showPost(Post post) {

    }

    @Override
    public void showTopPosts(ArrayList<Post> posts) {
    }
}
