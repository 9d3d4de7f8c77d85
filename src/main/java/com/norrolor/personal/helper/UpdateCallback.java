/*
 * Receives the app-info response requested by UpdateChecker. onFailure passes it to
 * showUpdateDialog, and onSuccess passes it to ignoreUpdate, which does nothing. showUpdateDialog
 * compares the server's Android version code with the installed versionCode and may offer an
 * update dialog. The context is kept in a field so UpdateDialogClickListener can open the user's
 * link through it.
 */
package com.norrolor.personal.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.norrolor.android.ResponseListener;
import com.norrolor.android.UserSession;
import com.norrolor.melritix.basemodule.model.App;
import com.norrolor.personal.AppResources;

final class UpdateCallback implements ResponseListener {

	final Context context;

	UpdateCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess(Exception e, Object result) {
		ignoreUpdate(e, (App) result);
	}

	@Override
	public void onFailure(Exception e, Object result) {
		showUpdateDialog(e, (App) result);
	}

	/**
	 * A non-null exception ends the method at once. The server version is parsed as an integer:
	 * with an installed versionCode of 11, "12" goes on and "11" stops. A parse error, a missing
	 * package or a null result is caught by the outer catch, so nothing is shown. The dialog needs
	 * a user in UserSession with a non-empty ShortLink, because the positive button opens that
	 * link.
	 */
	public void showUpdateDialog(Exception e, App result) {
		if (e != null) {
			return;
		}

		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			int version = pInfo.versionCode;
			int serverVersion = Integer.parseInt(result.AndroidInfo.Version);

			if (serverVersion <= version) {
				return; // same or lower version, do nothing
			}

			if (UserSession.getUser(context) == null) {
				return;
			}

			// show update message
			if (TextUtils.isEmpty(UserSession.getUser(context).ShortLink) == false) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(AppResources.StringIds.new_title);
				builder.setMessage(AppResources.StringIds.new_message);
				builder.setPositiveButton(AppResources.StringIds.new_ok, new UpdateDialogClickListener(this));
				// The negative button has no listener, so pressing it only dismisses the dialog.
				builder.setNegativeButton(AppResources.StringIds.new_cancel, null);
				builder.show();
			}

		} catch (Exception ey) {
			// do nothing
		}
	}

	public void ignoreUpdate(Exception e, App result) {
		// do nothing
	}

}
