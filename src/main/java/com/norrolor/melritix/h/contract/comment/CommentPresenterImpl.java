/*
 * Forwards comment screen requests to a repository from the presenter package. Each call gets the
 * same CommentViewAdapter, so all results flow back to the CommentView2 passed to the constructor.
 * Create calls first trim the text and drop the request when nothing remains, while loads and
 * updates are forwarded as given. start and stop register and unregister the repository.
 */
package com.norrolor.melritix.h.contract.comment;

import android.text.TextUtils;

import com.norrolor.melritix.h.contract.Contracts.CommentCallback;
import com.norrolor.melritix.view.CommentView2;

import java.util.ArrayList;

public class CommentPresenterImpl implements CommentPresenter {
    /**
     * Initialised before the constructor body runs, so view is still unset at this point; the
     * adapter reads presenter.view on every callback and therefore sees the view once construction
     * finishes.
     */
    CommentCallback commentView = new CommentViewAdapter(this);
    private com.norrolor.melritix.presenter.comment.CommentPresenter repository;
    CommentView2 view;
    

    public CommentPresenterImpl(CommentView2 view) {
        this.view=view;
        this.repository = new com.norrolor.melritix.presenter.comment.CommentPresenterImpl();
    }

    @Override
    public void createPostWithImages(String id, String content, ArrayList<String> images) {
        // Trimming only decides whether to send: a body of spaces is dropped, but the repository
        // receives the untrimmed content. A null content throws here.
        String value = content.trim();
        if (hasText(value))
            repository.submitCommentWithImages(id, content, commentView, images);
    }
    
    @Override
    public void createComment(String id, String content, String userId) {
        String value = content.trim();
        if (hasText(value))
            repository.submitReply(id, content, userId, commentView);

    }
    
    @Override
    public void createCommentWithImages(String id, String content, String userId, ArrayList<String> image) {
        String value = content.trim();
        if (hasText(value))
            repository.submitReplyWithImages(id, content, userId, commentView, image);
    }
    
    @Override
    public void loadPage(String offset, String limit) {
        repository.loadPostComments(offset, limit,commentView);
    }

    @Override
    public void updateComment(String id, String content,String time) {
        repository.deleteComment(id, content, time,commentView);
    }
    
    @Override
    public void loadPageRange(String id, int level, int limit) {
        repository.loadReplies(id, level, limit,commentView);
    }
    
    @Override
    public void loadRange(int sortType, int limit) {
        repository.loadComments(sortType, limit,commentView);
    }
    
    @Override
    public void start() {
        repository.register();
    }

    @Override
    public void stop() {
        repository.unregister();
    }
    
    /**
     * True for any non-null, non-empty string; callers pass trimmed text, so whitespace-only input
     * counts as empty.
     */
    private boolean hasText(String value) {
        return !TextUtils.isEmpty(value);
    }
}
