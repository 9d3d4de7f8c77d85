/*
 * Acts as the PostListView for ForumDetailFragment's PostPresenter and uses only showPost. It
 * scans the post's sub-posts and hands each non-empty video list to the fragment's header view.
 * The other callbacks are empty, so list results, errors and loading states from the presenter are
 * ignored.
 */
package com.norrolor.personal.forum;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.view.PostListView;

import java.util.ArrayList;

class PostCallback implements PostListView {
    final ForumDetailFragment fragment;

    PostCallback(final ForumDetailFragment forumDetailFragment) {
        this.fragment = forumDetailFragment;
    }

    @Override
    public void showPost(Post post) {
        // A null or empty SubPostList leaves the header unchanged.
        if (post.SubPostList != null && !post.SubPostList.isEmpty()) {
            for (int i = 0; i < post.SubPostList.size(); i++) {
                if (post.SubPostList.get(i).VideoList != null && !post.SubPostList.get(i).VideoList.isEmpty()) {
                    // Called once for each sub-post that has videos; if sub-posts 0 and 2 have
                    // videos, the header is set twice, ending with sub-post 2's list.
                    fragment.headerView.setPlayerContain(post.SubPostList.get(i).VideoList);
                }
            }
        }
    }

    @Override
    public void showPosts(ArrayList<Post> posts) {
        // Do Nothing
    }

    @Override
    public void showError(MyException error) {
        // Do Nothing
    }

    @Override
    public void showLoading() {
        // Do Nothing
    }

    @Override
    public void hideLoading() {
        // Do Nothing
    }

    @Override
    public void appendPosts(ArrayList<Post> posts) {
        // Do Nothing
    }

    @Override
    public void setRefreshing(boolean status) {
        // Do Nothing
    }

    @Override
    public void showTopPosts(ArrayList<Post> posts) {
        // Do Nothing
    }
}
