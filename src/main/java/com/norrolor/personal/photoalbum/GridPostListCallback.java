/*
 * Writes post-list results into the photo grid: showPosts resets the loaded count and replaces the
 * adapter contents, appendPosts adds a further page, and setRefreshing ends loading. Both list
 * paths share appendPosts(posts, replace), which keeps loadedCount as the offset for the next page
 * request.
 */
package com.norrolor.personal.photoalbum;

import android.view.View;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.view.PostListView;
import com.norrolor.personal.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

class GridPostListCallback  implements  PostListView{

    final PhotoGridFragment fragment;

    GridPostListCallback(PhotoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(MyException exception) {
        ToastUtil.showError(exception, fragment.getActivity());
    }

    @Override
    public void showPosts(ArrayList<Post> posts) {
        fragment.loadedCount = 0;
        appendPosts(posts, true);
    }

    private void appendPosts(ArrayList<Post> posts, boolean replace) {
        // The server's offset counts every post it sent, the dropped ones too.
        fragment.loadedCount += posts.size();
        // A copy is filtered: the caller still counts the page it was handed.
        posts = new ArrayList<>(posts);
        Iterator<Post> it = posts.iterator();
        while (it.hasNext()) {
            Post post = it.next();
            // Only posts with at least one sub-post are kept, since the detail pager is built from
            // sub-posts; a page of 10 with 3 empty posts adds 7 cells yet raises loadedCount by
            // 10.
            if (post.SubPostList == null || post.SubPostList.isEmpty()) {
                it.remove();
            }
        }
        if (replace) {
            fragment.adapter.clear();
        }
        fragment.adapter.addAll(posts);
    }

    @Override
    public void showTopPosts(ArrayList<Post> posts) {

    }

    @Override
    public void appendPosts(ArrayList<Post> posts) {
        appendPosts(posts, false);
    }

    @Override
    public void setRefreshing(boolean b) {
        // When loading stops, the footer spinner hides; the flag also tells the adapter whether
        // another page may be requested, and each call clears the refresh indicator.
        if (!b) {
            fragment.progressView.setVisibility(View.GONE);
        }
        fragment.adapter.setMoreAvailable(b);
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showPost(Post post) {

    }
}
