/*
 * When a comment's user is clicked, this posts a MentionEvent carrying the commenter's name on the
 * default EventBus.
 */
package com.norrolor.personal.widget;

import android.view.View;

import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.personal.results.MentionEvents;

import de.greenrobot.event.EventBus;

class CommentUserClickListener implements View.OnClickListener {

    final CommentView view;
    final Comment comment;

    CommentUserClickListener(CommentView view, Comment comment) {
        this.view = view;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Every MentionEvent subscriber gets only the name; the clicked View is not passed on.
        EventBus.getDefault().post(
                new MentionEvents.MentionEvent(comment.UserModel.getName()));
    }
}
