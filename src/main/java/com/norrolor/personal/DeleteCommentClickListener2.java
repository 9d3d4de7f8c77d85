/*
 * Positive-button handler of the delete confirmation: shows a cancelable progress dialog on the
 * fragment and sends the delete request, whose result DeleteCommentCallback2 handles.
 */
package com.norrolor.personal;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.controller.MessageController;

class DeleteCommentClickListener2 implements DialogInterface.OnClickListener {
	final CommentLongClickListener parent;
	final Message message;

	DeleteCommentClickListener2(CommentLongClickListener parent, Message message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// show progress dialog
		parent.fragment.progressDialog = ProgressDialog.show(parent.fragment.getActivity(), "",
				parent.fragment.getString(AppResources.StringIds.loading), false, true);
		// The id sent is ChatId when set, else MessageId; when neither is set an empty id is sent.
		String commentId;
		if (!TextUtils.isEmpty(message.ChatId)) {
			commentId = message.ChatId;
		} else if (!TextUtils.isEmpty(message.MessageId)) {
			commentId = message.MessageId;
		} else {
			commentId = "";
		}

		// The progress dialog stored on the fragment is what the callback, or the fragment's
		// onDestroy, later dismisses.
		MessageController.deleteMessage(parent.fragment.getActivity(), new DeleteCommentCallback2(this), commentId);
	}

}
