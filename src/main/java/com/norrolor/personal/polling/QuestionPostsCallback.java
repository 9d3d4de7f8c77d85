/*
 * Applies post-list results from the presenter to QuestionListFragment's adapter and list.
 */
package com.norrolor.personal.polling;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.melritix.norrolor.view.ViewContracts;

import java.util.ArrayList;

class QuestionPostsCallback implements ViewContracts.PostListView {
    final QuestionListFragment fragment;

    QuestionPostsCallback(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showPosts(ArrayList<Post> posts) {
        fragment.postAdapter.clear();
        fragment.postAdapter.addAll(posts);
    }

    @Override
    public void appendPosts(ArrayList<Post> posts) {
        fragment.postAdapter.addAll(posts);
    }

    @Override
    public void setPostsHasMore(boolean hasMorePage) {
        // This call ends a load: it stores whether more pages exist, hides the load-more footer
        // and stops the refresh spinner started in onViewCreated.
        fragment.listView.setHasMorePage(hasMorePage);
        fragment.listView.hideLoadMoreProgress();
        fragment.refreshLayout.setRefreshing(false);
    }

    /**
     * An error stops both progress indicators but leaves the has-more flag as it was.
     */
    @Override
    public void onError(MyException ex) {
        Toast.makeText(fragment.getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        fragment.listView.hideLoadMoreProgress();
        fragment.refreshLayout.setRefreshing(false);
    }
}
