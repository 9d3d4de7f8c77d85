/*
 * Click handler for a comment's reply label, bound to one message.
 */
package com.norrolor.personal.forum.commentview;

import android.view.View;

import com.norrolor.melritix.basemodule.personalmodel.MessageList;

class ReplyClickListener implements View.OnClickListener
{
	final CommentView2 commentView;
	final MessageList message;

	ReplyClickListener(final CommentView2 commentView, final MessageList message)
	{
		this.commentView = commentView;
		this.message = message;
	}

	@Override
	public void onClick(final View view)
	{

		// Hands the message to onReplyClick. CommentView2 attaches this listener only when the row
		// has a reply view.
		commentView.callback.onReplyClick(message);
	}
};
