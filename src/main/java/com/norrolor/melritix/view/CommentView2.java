/*
 * Declares what a comment screen can show: full, appended and reply lists, a single new comment or
 * reply, hot, top and popular selections, like state per id, and loading, refresh, empty, retry
 * and error states.
 */
package com.norrolor.melritix.view;

import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.MyException;

import java.util.ArrayList;

public interface CommentView2 {
    void showLoading();

    void showComments(ArrayList<Comment> result);

    void showReplies(ArrayList<Comment> result);

    void showNewComment(Comment post);

    void showReply(Comment comment, String response);

    void showError(MyException e);

    void showMessage(String message);

    void showLikeState(String followerId, boolean isLiked);

    void setRefreshing(boolean isRefreshing);

    void hideLoading();

    void appendComments(ArrayList<Comment> result);

    void showEmptyView();

    void showRetry();

    void showHotComments(ArrayList<Comment> comments);

    void showTopComments(ArrayList<Comment> comments);

    void showPopularComments(ArrayList<Comment> questions);
}
