/*
 * Each request method stores the given callback and calls its onEmpty. It then queues a background
 * job on the PostModule job manager, tagged with this object's hashCode. Results come back as
 * EventBus events handled by the onEventMainThread overloads. Every handler except the ErrorResult
 * one drops events whose request-code field differs from hashCode, so several presenters can share
 * the bus. Comment lists are flattened so each sub comment directly follows its parent and is
 * marked as a sub comment. Handlers fire only between register and unregister, and all of them
 * write to the view from the latest request.
 */
package com.norrolor.melritix.presenter.comment;

import de.greenrobot.event.EventBus;

import android.text.TextUtils;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.h.contract.Contracts;
import com.norrolor.melritix.jobs.DeleteCommentJob;
import com.norrolor.melritix.jobs.FetchCommentsJob;
import com.norrolor.melritix.jobs.GetCommentsJob;
import com.norrolor.melritix.jobs.PostCommentJob;
import com.norrolor.melritix.jobs.ReplyCommentJob;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.CommentPages;
import com.norrolor.melritix.post.data.PostGroups;
import com.norrolor.melritix.post.support.EventBusRegistrar;

import java.util.ArrayList;
import java.util.Collections;

public class CommentPresenterImpl implements CommentPresenter {

    /**
     * Callback from the most recent request. Every handler writes to it, so a newer request also
     * receives the results of older jobs still in flight.
     */
    private Contracts.CommentCallback view;

    @Override
    public void loadComments(int postId, int page, final Contracts.CommentCallback commentView) {
        setView(commentView);
        // this.hashCode() is the request code that the handlers compare against, so results route
        // back only to this instance.
        PostModule.getJobManager().addJob(new FetchCommentsJob(postId, page, this.hashCode()));
    }

    @Override
    public void submitCommentWithImages(String text, String postId, Contracts.CommentCallback callback, ArrayList<String> urls) {
        setView(callback);
        PostModule.getJobManager().addJob(new PostCommentJob(urls, text, postId, this.hashCode()));
    }

    @Override
    public void submitReply(String text, String postId, String commentId, Contracts.CommentCallback callback) {
        setView(callback);
        PostModule.getJobManager().addJob(new ReplyCommentJob(text, commentId, postId, this.hashCode()));
    }

    @Override
    public void submitReplyWithImages(String text, String postId, String commentId, Contracts.CommentCallback callback, ArrayList<String> urls) {
        setView(callback);
        PostModule.getJobManager().addJob(new ReplyCommentJob(urls, text, commentId, postId, this.hashCode()));
    }

    @Override
    public void loadPostComments(String messageId, String commentId, Contracts.CommentCallback commentView) {
        setView(commentView);
        PostModule.getJobManager().addJob(new DeleteCommentJob(messageId, commentId, this.hashCode()));
    }

    @Override
    public void deleteComment(String id, String messageId, String commentId, Contracts.CommentCallback commentView) {
        setView(commentView);
        PostModule.getJobManager().addJob(new DeleteCommentJob(id, messageId, commentId, this.hashCode()));
    }

    @Override
    public void loadReplies(String commentId, int skip, int take, Contracts.CommentCallback commentView) {
        setView(commentView);
        // skip and take are converted to strings before they reach the job, e.g. skip 20 becomes
        // "20".
        PostModule.getJobManager().addJob(new GetCommentsJob(commentId, String.valueOf(skip), String.valueOf(take), this.hashCode(), false));
    }

    @Override
    public void register() {
        EventBusRegistrar.register(this);
    }

    @Override
    public void unregister() {
        // Stops all deliveries to this instance; results of jobs still running after this are not
        // rendered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * onEmpty is called at request time, before the job is queued, so the view shows its empty
     * state while waiting. A null callback throws a NullPointerException here, before anything is
     * queued.
     */
    private void setView(Contracts.CommentCallback commentView) {
        this.view = commentView;
        commentView.onEmpty();
    }

    public void onEventMainThread(CommentPages.CommentPageResult e) {
        if (this.hashCode() != e.getPage()) return; // GetCommentsJob fills (comments, requestCode, take, skip)

        // Flattened list: each top-level comment, then its SubCommentList entries, which are
        // changed in place to carry parentCommentId and IsSubComment. For example, A (subs a1, a2)
        // and B give A, a1, a2, B.
        ArrayList<Comment> commentComments = new ArrayList<Comment>();

        // sub comments follow their parent in the flat list
        for (int i = 0; i < e.getComments().size(); i++) {
            commentComments.add(e.getComments().get(i));
            if (e.getComments().get(i).SubCommentList != null && !e.getComments().get(i).SubCommentList.isEmpty()) {
                String parentId = e.getComments().get(i).CommentId;
                for (Comment comment : e.getComments().get(i).SubCommentList) {
                    comment.parentCommentId = parentId;
                    comment.IsSubComment = true;
                    commentComments.add(comment);
                }
            }
        }

        // With pageSize 0, showComments gets the unflattened list and appendComments the flattened
        // one. Otherwise the flattened list goes to showTopComments.
        if (e.getPageSize() == 0) {
            view.showComments(e.getComments());
            view.appendComments(commentComments);
        } else {
            view.showComments(e.getComments());
            view.showTopComments(commentComments);
        }

        // Only top-level comments are counted, not sub comments. Total 20 with 20 comments
        // received gives true; total 20 with 10 received gives false.
        boolean isOver = e.getTotal() <= e.getComments().size();
        view.setLoading(isOver);
    }

    public void onEventMainThread(CommentPages.CommentReplyResult e) {
        if (this.hashCode() != e.getPage()) return; // GetCommentsJob fills (comments, requestCode, take, skip)

        // Reverses the event's own list in place before flattening, so the view receives the
        // comments in the reverse of their received order.
        Collections.reverse(e.getComments());

        ArrayList<Comment> commentComments = new ArrayList<Comment>();

        // sub comments follow their parent in the flat list
        for (int i = 0; i < e.getComments().size(); i++) {
            commentComments.add(e.getComments().get(i));
            if (e.getComments().get(i).SubCommentList != null && !e.getComments().get(i).SubCommentList.isEmpty()) {
                String parentId = e.getComments().get(i).CommentId;
                for (Comment comment : e.getComments().get(i).SubCommentList) {
                    comment.parentCommentId = parentId;
                    comment.IsSubComment = true;
                    commentComments.add(comment);
                }
            }
        }

        if (e.getPageSize() == 0) {
            view.showComments(e.getComments());
            view.appendComments(commentComments);
        } else {
            view.showComments(e.getComments());
            view.showTopComments(commentComments);
        }

        boolean isOver = e.getTotal() <= e.getComments().size();
        view.setLoading(isOver);
    }

    public void onEventMainThread(CommentPages.CommentListResult event) {
        if (event.getPage() != this.hashCode()) return; // FetchCommentsJob fills (comments, requestCode, take, skip)

        // No flattening happens here, so sub comments stay nested inside their parents.
        if (event.getPageSize() == 0) {
            view.prependComments(event.getComments());
        } else {
            view.showHotComments(event.getComments());
        }

        boolean isOver = event.getTotal() <= event.getComments().size();
        view.setLoading(isOver);
    }

    public void onEventMainThread(ErrorResult error) {
        // Errors are not filtered by request code, so any ErrorResult reaches the latest view.
        // Before any request has set a view, errors are ignored to avoid a null view.
        if (view == null) return;
        view.onError(error.getError());
    }

    public void onEventMainThread(CommentPages.CommentReply event) {
        if (this.hashCode() != event.getPosition()) return; // Post/ReplyCommentJob fill (comment, requestCode[, parentCommentId])

        // A null or empty note means a top-level comment. Otherwise the note is taken as the
        // parent comment id and the comment is marked as its reply before replyComment.
        if (TextUtils.isEmpty(event.getNote())) {
            view.addComment(event.getComment());
        } else {
            event.getComment().parentCommentId = event.getNote();
            event.getComment().IsSubComment = true;
            view.replyComment(event.getComment(), event.getNote());
        }
    }

    public void onEventMainThread(PostGroups.IdNameResult event) {
        if (event.getId() != this.hashCode()) return; // DeleteCommentJob fills (requestCode, subCommentId)

        // An empty or null name reports completion; a non-empty name calls onEmptyData instead.
        if (TextUtils.isEmpty(event.getName())) {
            view.onComplete();
        } else {
            view.onEmptyData();
        }
    }

    public void onEventMainThread(PostGroups.CommentCountResult event) {
        if (event.getPostId() != this.hashCode()) return; // CommentCountResult (never posted) holds (postId, comments)

        ArrayList<Comment> commentComments = new ArrayList<Comment>();

        // sub comments follow their parent in the flat list
        for (int i = 0; i < event.getComments().size(); i++) {
            commentComments.add(event.getComments().get(i));

            if (event.getComments().get(i).SubCommentList != null && !event.getComments().get(i).SubCommentList.isEmpty()) {
                String parentId = event.getComments().get(i).CommentId;
                for (Comment comment : event.getComments().get(i).SubCommentList) {
                    comment.parentCommentId = parentId;
                    comment.IsSubComment = true;
                    commentComments.add(comment);
                }
            }
        }

        // The whole flattened list, parents followed by their sub comments, goes to
        // showPopularComments.
        view.showPopularComments(commentComments);
    }

    public void onEventMainThread(CommentPages.LinkInfo event) {
        if (event.getId() != this.hashCode()) return; // LinkInfo (never posted) holds (id, title, url)
        if (!TextUtils.isEmpty(event.getTitle())) {
            // Boolean.valueOf gives true only for the text "true" in any letter case, so any other
            // non-empty title passes false.
            view.showStatus(event.getUrl(), Boolean.valueOf(event.getTitle()));
        } else {
            view.showMessage(event.getUrl());
        }
    }
}
