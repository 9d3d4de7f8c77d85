/*
 * Translates repository comment callbacks into calls on the owning presenter's CommentView2,
 * reading the view through the presenter each time. Most result callbacks both show their data and
 * hide the loading indicator, so a request that returns data or an error also clears it. onEmpty
 * instead shows loading, setLoading drives the view's refreshing state, and showStatus and
 * showMessage leave loading untouched.
 */
package com.norrolor.melritix.h.contract.comment;

import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.h.contract.Contracts.CommentCallback;

import java.util.ArrayList;

class CommentViewAdapter implements CommentCallback {
    final CommentPresenterImpl presenter;

    CommentViewAdapter(CommentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * No data came back: the view offers a retry and loading is cleared.
     */
    @Override
    public void onEmptyData() {
        this.presenter.view.showRetry();
        this.presenter.view.hideLoading();
    }

    @Override
    public void onEmpty() {
        this.presenter.view.showLoading();

    }

    @Override
    public void setLoading(boolean status) {
        this.presenter.view.setRefreshing(status);
    }

    /**
     * The error is shown first, then loading is hidden, both on the same view.
     */
    @Override
    public void onError(MyException exception) {
        this.presenter.view.showError(exception);
        this.presenter.view.hideLoading();
    }

    /**
     * Status text and flag go unchanged to the view's like-state display; loading is left as it
     * is.
     */
    @Override
    public void showStatus(String status, boolean enabled) {
        this.presenter.view.showLikeState(status, enabled);
    }

    /**
     * Only relays the message; unlike the list callbacks, it does not hide loading.
     */
    @Override
    public void showMessage(String message) {
        this.presenter.view.showMessage(message);
    }

    @Override
    public void showHotComments(ArrayList<Comment> list) {
        this.presenter.view.showTopComments(list);
        this.presenter.view.hideLoading();
    }

    @Override
    public void showTopComments(ArrayList<Comment> list) {
        this.presenter.view.showHotComments(list);
        this.presenter.view.hideLoading();

    }

    /**
     * Here loading is hidden before the list is shown, the reverse order of the other list
     * callbacks.
     */
    @Override
    public void showPopularComments(ArrayList<Comment> noplist) {
        this.presenter.view.hideLoading();
        this.presenter.view.showPopularComments(noplist);
    }

    @Override
    public void showComments(ArrayList<Comment> list) {
        this.presenter.view.showComments(list);
        this.presenter.view.hideLoading();
    }

    @Override
    public void addComment(Comment list) {
        this.presenter.view.showNewComment(list);
        this.presenter.view.hideLoading();
    }

    /**
     * Passes the reply text along with the comment it belongs to, so the view gets both.
     */
    @Override
    public void replyComment(Comment comment, String content) {
        this.presenter.view.showReply(comment, content);
        this.presenter.view.hideLoading();
    }

    @Override
    public void appendComments(ArrayList<Comment> comments) {
        this.presenter.view.showReplies(comments);
        this.presenter.view.hideLoading();
    }

    @Override
    public void prependComments(ArrayList<Comment> comments) {
        this.presenter.view.hideLoading();
        this.presenter.view.appendComments(comments);

    }

    /**
     * Completion shows the empty view and then hides loading.
     */
    @Override
    public void onComplete() {
        this.presenter.view.showEmptyView();
        this.presenter.view.hideLoading();
    }
}
