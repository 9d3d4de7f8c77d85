/*
 * Applies comment presenter results to PostDetailFragment's adapter, list, refresh layout, comment
 * box and header. The fragment builds its presenter with this object as the view, so page loads,
 * new comments, replies and errors all arrive here.
 */
package com.norrolor.personal.photoalbum;

import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.view.CommentView2;
import com.norrolor.personal.helper.RewardToasts;
import com.norrolor.personal.util.ToastUtil;

import java.util.ArrayList;

class CommentLoadListener implements CommentView2 {
    final PostDetailFragment fragment;

    CommentLoadListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showComments(ArrayList<Comment> comments) {

    }

    @Override
    public void appendComments(ArrayList<Comment> comments) {

    }

    @Override
    public void showReplies(ArrayList<Comment> replies) {
        // Clears before adding, so afterwards the adapter holds exactly this batch.
        fragment.commentAdapter.clear();
        fragment.commentAdapter.addAll(replies);
    }

    @Override
    public void showHotComments(ArrayList<Comment> hot) {
        // Hot comments are appended after whatever the adapter already holds, without clearing.
        fragment.commentAdapter.addAll(hot);
    }

    @Override
    public void showTopComments(ArrayList<Comment> tops) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The passed flag becomes the list's has-more-pages state. The load-more progress and the
        // pull-to-refresh spinner are stopped whether it is true or false.
        fragment.commentList.setHasMorePage(refreshing);
        fragment.commentList.hideLoadMoreProgress();
        // refreshLayout is only assigned in onCreateView, so this check covers a result that
        // arrives before the view exists.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showNewComment(Comment newComment) {
        RewardToasts.showCommentReward(newComment, fragment.getActivity());
        // Empties the input once the comment exists, then appends it and raises the local count by
        // one, so the header updates without a reload. For example, 7 becomes 8.
        fragment.commentBox.setText("");
        fragment.commentAdapter.addComment(newComment);
        fragment.post.CommentsCount += 1;
        fragment.postHeaderView.setCommentCount(fragment.post.CommentsCount);
    }

    @Override
    public void showReply(Comment reply, String parentId) {
        // The reply is placed relative to the comment whose id is parentId instead of being
        // appended at the end.
        fragment.commentAdapter.insertCommentAfter(reply, parentId);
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
    public void showEmptyView() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showPopularComments(ArrayList<Comment> popular) {

    }

    @Override
    public void showLikeState(String commentId, boolean liked) {

    }

    @Override
    public void showMessage(String error) {

    }
}
