/*
 * Takes post-list results from the fragment's PostPresenter and applies them to its adapter, empty
 * view and list background. showPost, showTopPosts and both loading hooks do nothing.
 */
package com.norrolor.personal.usermodule;

import android.view.View;
import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.view.PostListView;
import com.norrolor.personal.AppResources;

import java.util.ArrayList;

class PostListCallback implements PostListView {
    final MyPostFragment outer;
    PostListCallback(MyPostFragment outer) {
        this.outer = outer;
    }

    @Override
    public void showPost(Post post) {

    }

    @Override
    public void showPosts(ArrayList<Post> posts) {
        // A full load replaces every row. Clearing before addAll keeps a reload from duplicating
        // posts.
        outer.adapter.clear();
        outer.adapter.addAll(posts);
        // With zero posts, the "never posted" message shows and the list goes transparent.
        // Otherwise the message hides and the background saved in initViews comes back.
        if (posts.size() <= 0) {
            outer.emptyView.setText(outer
                    .getString(AppResources.StringIds.you_have_never_posted));
            outer.emptyView.setVisibility(View.VISIBLE);
            outer.listView.setBackgroundResource(android.R.color.transparent);
        } else {
            outer.emptyView.setVisibility(View.GONE);
            outer.listView.setBackgroundDrawable(outer.listBackground);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(MyException e) {
        Toast.makeText(outer.getActivity(), e.getErrorMessage(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void appendPosts(ArrayList<Post> posts) {
        outer.adapter.addAll(posts);
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // The flag is passed to setHasMore, and the swipe spinner is stopped whatever its value.
        outer.listView.setHasMore(refresh);
        outer.listView.reset();
        outer.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showTopPosts(ArrayList<Post> posts) {

    }
}
