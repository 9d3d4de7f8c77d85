/*
 * Receives the comment presenter's results for the tagged-comments fragment and applies them to
 * that fragment's list, adapter, empty view and refresh layout. Only four callbacks do anything:
 * appendComments, showTopComments, setRefreshing and showError. Every other callback is left
 * empty.
 */
package com.norrolor.personal.usermodule;

import android.view.View;
import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.view.CommentView2;
import com.norrolor.personal.AppResources;

import java.util.ArrayList;

class TaggedCommentsCallback implements CommentView2 {
    final TaggedCommentsFragment fragment;

    TaggedCommentsCallback(TaggedCommentsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void showComments(ArrayList<Comment> results) {

    }

    @Override
    public void appendComments(ArrayList<Comment> results) {
        // Null and empty results both take the else branch.
        if (results != null && results.size() > 0) {
            // Clearing first means each non-empty result replaces the whole list rather than
            // extending it.
            fragment.adapter.clear();
            fragment.adapter.addAll(results);
            fragment.emptyView.setVisibility(View.GONE);
            // Restores the background saved in bindViews, undoing the transparent background set
            // in the empty case.
            fragment.listView.setBackgroundDrawable(fragment.listBackground);
        } else{
            // In the empty case, the adapter keeps its current items; only the empty view and the
            // list background change.
            fragment.emptyView.setText(fragment.getString(AppResources.StringIds.no_tagged_comments_found));
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listView.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public void showReplies(ArrayList<Comment> results) {

    }

    @Override
    public void showHotComments(ArrayList<Comment> results) {

    }

    @Override
    public void showPopularComments(ArrayList<Comment> results) {

    }

    @Override
    public void showTopComments(ArrayList<Comment> results) {
        // Adds to the current items without clearing them, unlike appendComments.
        fragment.adapter.addAll(results);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The flag sets whether load-more stays enabled; it does not control the refresh spinner.
        fragment.listView.setLoadMoreEnabled(refreshing);
        // Each call ends the list's load-more state and stops the swipe spinner, whatever the flag
        // is.
        fragment.listView.onLoadMoreComplete();
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showNewComment(Comment comment) {

    }

    @Override
    public void showReply(Comment comment, String commentId) {

    }

    @Override
    public void showError(MyException e) {
        // Uses getErrorMessage, whereas the other callbacks in this package toast getMessage.
        Toast.makeText(fragment.getActivity(),e.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showLikeState(String itemId, boolean islike) {

    }

    @Override
    public void showMessage(String msg) {

    }
}
