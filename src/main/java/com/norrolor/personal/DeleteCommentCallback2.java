/*
 * Handles the server response to deleting a message in the one-on-one chat, reaching the fragment
 * through the dialog listener that sent the request and its long-click listener.
 * handleDeleteResult removes the message from the adapter and broadcasts a wall refresh when there
 * is no error, and hands any exception to ErrorHandler.
 */
package com.norrolor.personal;

import android.content.Intent;

import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;

class DeleteCommentCallback2 implements ResponseListener<String> {
	final DeleteCommentClickListener2 parent;

	DeleteCommentCallback2(DeleteCommentClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Exception e, String result) {
		handleIgnored(e, result);
	}

	@Override
	public void onFailure(Exception e, String result) {
		handleDeleteResult(e, result);
	}

	/**
	 * The progress dialog is dismissed first whatever the outcome; the UI work after it is skipped
	 * once the fragment has no activity.
	 */
	public void handleDeleteResult(Exception e, String result) {
		// dismiss loading dialog
		if (parent.parent.fragment.progressDialog != null && parent.parent.fragment.progressDialog.isShowing()) {
			parent.parent.fragment.progressDialog.dismiss();
		}
		if (parent.parent.fragment.getActivity() != null) {
			if (e == null) {
				// remove message from list
				parent.parent.fragment.messageAdapter.removeMessage(parent.message);
				parent.parent.fragment.messageAdapter.notifyDataSetChanged();
				// refresh wall
				Intent refreshIntent = new Intent();
				// The action is the package name plus .wallrefresh, the same action
				// SendMessageCallback broadcasts after a send.
				refreshIntent.setAction(parent.parent.fragment.getActivity().getApplicationContext()
						.getPackageName() + ".wallrefresh");
				parent.parent.fragment.getActivity().sendBroadcast(refreshIntent);
			} else {
				ErrorHandler.handleError(parent.parent.fragment.getActivity(), e);
			}
		}
	}

	public void handleIgnored(Exception e, String result) {
		return;
	}
}
