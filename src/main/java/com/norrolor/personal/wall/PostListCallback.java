package com.norrolor.personal.wall;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.view.PostListView;
import com.norrolor.personal.util.ToastUtil;

import java.util.ArrayList;

/**
 * Applies PostPresenter results to the fragment's adapter and views. showPosts replaces the whole
 * list, appendPosts adds a page at the end, and setRefreshing stops both the pull-to-refresh and
 * load-more indicators. Single posts, top posts and loading states are ignored.
 */
class PostListCallback implements PostListView {
    final PostListFragment fragment;

    PostListCallback(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showPost(Post post) {

    }

    @Override
    public void showPosts(ArrayList<Post> posts) {
        fragment.postAdapter.clear();
        fragment.postAdapter.addAll(posts);
    }

    @Override
    public void showError(MyException error) {
        ToastUtil.showError(error, fragment.getActivity());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void appendPosts(ArrayList<Post> posts) {
        fragment.postAdapter.addAll(posts);
    }

    @Override
    public void setRefreshing(boolean has_next_page) {
        // has_next_page decides whether the list keeps offering further pages.
        fragment.listView.setHasMorePage(has_next_page);
        fragment.refreshLayout.setRefreshing(false);
        fragment.listView.hideLoadMoreProgress();
    }

    @Override
    public void showTopPosts(ArrayList<Post> message) {
    }
}
