/*
 * Click handler for a comment's avatar, holding the comment view and the message it was bound
 * with.
 */
package com.norrolor.personal.forum.commentview;

import android.view.View;

import com.norrolor.melritix.basemodule.personalmodel.MessageList;

class AvatarClickListener implements View.OnClickListener {
	final CommentView2 commentView;
	final MessageList message;

	AvatarClickListener(final CommentView2 commentView, final MessageList message) {
		this.commentView = commentView;
		this.message = message;
	}

	@Override
	public void onClick(final View view) {
		// Each tap fires both profile hooks, first with the user's id and then with the whole user
		// object.
		commentView.callback.openUserProfileById(message.UserModel.AppUserId);
		commentView.callback.openUserProfile(message.UserModel);

	}
};
