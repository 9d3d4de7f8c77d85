/*
 * Routes comment actions from the UI to an ItemActionsPresenter model, passing a status adapter so
 * results come back to the ActionView. The constructor builds the adapters with a reference to
 * this presenter, and they read its view field at each event, so the view they use is whatever the
 * field holds at that moment. onSuccess and onFailure go to the model unchanged.
 */
package com.norrolor.melritix.comment.controller;

import com.norrolor.melritix.h.interaction.ItemActions;
import com.norrolor.melritix.h.interaction.ItemActionsPresenter;
import com.norrolor.melritix.h.contract.Contracts;
import com.norrolor.melritix.view.ActionView;

/**
 * CommentPresenter class
 */

public class CommentPresenter implements CommentActions {
    ActionView view;
    Contracts.RefreshView callback;
    Contracts.LoadingView statusCallback;
    private ItemActions model;

    public CommentPresenter(ActionView view) {
        this.callback = new CommentCallbackAdapter(this);
        this.statusCallback = new StatusCallbackAdapter(this);
        this.view = view;
        this.model = new ItemActionsPresenter();
    }


    @Override
    public void onFailure() {
        model.onFailure();
    }

    @Override
    public void setLiked(String commentId, boolean liked) {
        model.setLiked(commentId, liked, statusCallback);
    }

    @Override
    public void setBookmarked(String commentId, boolean liked) {
        // The liked flag is sent to the model as the favorite state.
        model.setFavorite(commentId, liked, statusCallback);
    }

    @Override
    public void editComment(String commentId, String content) {
        // The new content is sent through the model's sendMessage together with the comment id.
        model.sendMessage(commentId, content, statusCallback);
    }

    @Override
    public void onSuccess() {
        model.onSuccess();
    }


}
