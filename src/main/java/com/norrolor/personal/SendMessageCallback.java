/*
 * Handles the server reply to a sent chat message: appends the returned messages, moves the list
 * selection to the last one and broadcasts the wall refresh action.
 */
package com.norrolor.personal;

import android.content.Intent;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;

class SendMessageCallback implements ResponseListener<MessageWrapper> {
	final OneOnOneMessageFragment fragment;

	SendMessageCallback(OneOnOneMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Exception e, MessageWrapper result) {
		handleIgnored(e, result);
	}

	@Override
	public void onFailure(Exception e, MessageWrapper result) {
		handleSendResult(e, result);
	}

	/**
	 * The dialog is dismissed whether or not sending worked; UI updates run only without an error
	 * while the activity exists and is not finishing, and otherwise any exception is printed.
	 */
	public void handleSendResult(Exception e, MessageWrapper result) {
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
		}
		if (e == null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			fragment.commentInput.setText("");
			fragment.messageAdapter.addMessages(result.MessageList);
			fragment.listView.setSelection(fragment.messageAdapter.getCount() - 1);
			// new message has been sent, fire reload broadcast
			Intent refreshIntent = new Intent();
			// The same package-name-plus-.wallrefresh action that DeleteCommentCallback2
			// broadcasts after a delete.
			refreshIntent.setAction(fragment.getActivity().getApplicationContext().getPackageName() + ".wallrefresh");
			fragment.getActivity().sendBroadcast(refreshIntent);
		} else {
			if (e != null) {
				e.printStackTrace();
			}
		}
	}

	public void handleIgnored(Exception e, MessageWrapper result) {
		return;
	}
}
