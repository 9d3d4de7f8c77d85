/*
 * Long-press handler for the message list in OneOnOneMessageFragment: after a permission check it
 * asks the user to confirm, and the chosen message goes to DeleteCommentClickListener2, which
 * sends the delete request.
 */
package com.norrolor.personal;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
	final OneOnOneMessageFragment fragment;

	CommentLongClickListener(OneOnOneMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the load-more header
		if (position < 1) {
			return false;
		}
		// Subtracting one turns the list position into an adapter index because the header holds
		// position 0; position 3 reads adapter item 2.
		Message message = fragment.messageAdapter.getMessage(position - 1);
		// Deletion is offered for the user's own message, when an app access token is stored, or
		// when the cached user's role is AppOwner or Admin; otherwise the long press is not
		// consumed.
		if (message.IsMine
				|| TokenPrefs.hasAppAccessToken(fragment.getActivity())
				|| (UserCache.getUser(fragment.getActivity()) != null && (UserCache.getUser(fragment.getActivity()).Role == GcmConstants.MemberRole.AppOwner
						.getValue() || UserCache.getUser(fragment.getActivity()).Role == GcmConstants.MemberRole.Admin.getValue()))) {
			new AlertDialog.Builder(fragment.getActivity()).setTitle(AppResources.StringIds.remove_comment)
					.setMessage(AppResources.StringIds.confirm_remove_comment)
					.setNegativeButton(AppResources.StringIds.cancel, null)
					.setPositiveButton(AppResources.StringIds.remove, new DeleteCommentClickListener2(this, message))
					.show();
			return true;
		}
		return false;
	}
}
