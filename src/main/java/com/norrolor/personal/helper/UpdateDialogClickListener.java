/*
 * Handles the update dialog's positive button by opening the current user's ShortLink in an
 * ACTION_VIEW intent, started from the context held by UpdateCallback.
 */
package com.norrolor.personal.helper;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norrolor.android.UserSession;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {

	final UpdateCallback callback;

	UpdateDialogClickListener(UpdateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The user is read again at click time, so the link comes from the session as it is now.
		// showUpdateDialog checked that the link was non-empty before showing the dialog.
		callback.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UserSession.getUser(callback.context).ShortLink)));
	}

}
