/*
 * Defines the callback interfaces through which presenters, jobs and repositories report back to
 * screens. They cover plain refresh and statistic views, a loading view for toggles and sends, a
 * request callback for submissions, and comment and post list views that can replace, add, append
 * or prepend items. RefreshView, LoadingView and StatisticView extend ErrorCallback, so their
 * errors arrive through one shared path. CommentViewAdapter and PostSubmitCallback implement
 * CommentCallback and RequestCallback and pass the calls on to concrete view classes.
 */
package com.norrolor.melritix.h.contract;

import com.norrolor.melritix.basemodule.utils.ErrorCallback;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.model.PostStatistic;

import java.util.ArrayList;

public interface Contracts {
    public interface RefreshView extends ErrorCallback {
        void onRefresh();
    }

    public interface LoadingView extends ErrorCallback {
        void setLoading(boolean isLoading);

        /**
         * Reports the outcome of a send; ItemActionsPresenter passes the event's success flag and
         * message here unchanged.
         */
        void showResult(boolean status, String message);

        /**
         * ItemActionsPresenter feeds the flagged state of an ActionState event into this setter.
         */
        void setEnabled(boolean isFlagged);
    }

    /**
     * One submission's lifecycle: PostSubmitCallback shows loading on onSuccess and hides it again
     * on either onFinish or onError.
     */
    public interface RequestCallback {
        void onSuccess();

        void onFinish();

        void onError(MyException e);
    }
    
    public interface CommentCallback {
        void onEmptyData();
        
        void onComplete();
        
        void onEmpty();
        
        void setLoading(boolean enabled);
        
        void onError(MyException exception);

        void showStatus(String message, boolean status);
        
        void showMessage(String message);
        
        void showHotComments(ArrayList<Comment> latests);

        void showTopComments(ArrayList<Comment> topList);

        void showPopularComments(ArrayList<Comment> arrayList);

        void showComments(ArrayList<Comment> comments);
        
        void addComment(Comment comment);
        
        void replyComment(Comment comment, String content);
        
        void appendComments(ArrayList<Comment> comments);
        
        void prependComments(ArrayList<Comment> comments);
    }
    
    public interface PostListView {
        void showPosts(ArrayList<Post> posts);
        
        void addPost(Post post);
        
        void onError(MyException exception);

        void setLoading(boolean enabled);
        
        void appendPosts(ArrayList<Post> posts);
        
        void prependPosts(ArrayList<Post> posts);

        void onFinish();
    }

    public interface StatisticView extends ErrorCallback {
        public void showStatistic(PostStatistic statistic);
    }
}
