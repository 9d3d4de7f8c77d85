/*
 * Receives comment-loading results from the presenter and applies them to the detail fragment's
 * adapter, list and header. Only errors, replies, hot comments, refresh state, new comments and
 * inserted replies are handled; the other callbacks are left empty.
 */
package com.norrolor.personal.postdetail;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.view.CommentView2;
import com.norrolor.personal.helper.RewardToasts;
import com.norrolor.personal.util.ToastUtil;

import java.util.ArrayList;

class CommentListCallback implements CommentView2 {
    final PostDetailFragment fragment;
    CommentListCallback(PostDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void showComments(ArrayList<Comment> comments) {

    }

    @Override
    public void appendComments(ArrayList<Comment> comments) {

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
    public void showError(MyException ex) {
        ToastUtil.showError(ex, fragment.getActivity());

    }

    @Override
    public void showReplies(ArrayList<Comment> replies) {
        // Replies replace the whole list rather than being appended.
        fragment.commentAdapter.clear();
        fragment.commentAdapter.addAll(replies);

    }

    @Override
    public void showPopularComments(ArrayList<Comment> comments) {

    }

    @Override
    public void showHotComments(ArrayList<Comment> comments) {
        // Hot comments are appended to the existing items without clearing them first.
        fragment.commentAdapter.addAll(comments);
    }

    @Override
    public void showTopComments(ArrayList<Comment> comments) {

    }

    @Override
    public void setRefreshing(boolean enabled) {
        // The flag decides whether the endless list may ask for another page. The load-more
        // spinner and the pull-to-refresh indicator are stopped whatever its value.
        fragment.listView.setHasMorePage(enabled);
        fragment.listView.hideLoadMoreProgress();
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLikeState(String commentId, boolean isLike) {

    }

    @Override
    public void showNewComment(Comment comment) {
        RewardToasts.showCommentReward(comment, fragment.getActivity());
        // The input box is cleared only here, once a new comment comes back, so the typed text
        // stays in the box until then.
        fragment.commentBox.setText("");
        fragment.commentAdapter.addComment(comment);
        // The local count goes up by one, so 4 becomes 5. The header and the cached post are then
        // updated to the same value.
        fragment.post.CommentsCount++;
        fragment.detailHeader.setCommentCount(fragment.post.CommentsCount);
        if(AppContext.getInstance().getCache().put("post",fragment.post.toString())!=null){
            AppContext.getInstance().getCache().put("post", fragment.post.toString());
        }

    }

    @Override
    public void showReply(Comment comment, String newComment) {
        // Places the new reply text directly after its parent comment in the adapter.
        fragment.commentAdapter.insertCommentAfter(comment,newComment);
    }

    @Override
    public void showMessage(String message) {

    }
}
