/*
 * Click handler for a comment's author name, bound to one message.
 */
package com.norrolor.personal.forum.commentview;

import android.view.View;

import com.norrolor.melritix.basemodule.personalmodel.MessageList;

class NameClickListener implements View.OnClickListener {
	final CommentView2 commentView;
	final MessageList message;

	NameClickListener(final CommentView2 commentView, final MessageList message) {
		this.commentView = commentView;
		this.message = message;
	}

	@Override
	public void onClick(final View view) {

		// Passes the whole message, not only its user, so the callback also gets the comment.
		commentView.callback.onNameClick(message);
	}
};
