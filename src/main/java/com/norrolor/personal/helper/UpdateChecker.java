/*
 * Starts an update check by requesting app info with an UpdateCallback bound to the given context;
 * that callback decides whether to show the dialog.
 */
package com.norrolor.personal.helper;

import android.content.Context;

import com.norrolor.personal.controller.AppInfoApi;

public class UpdateChecker {

	public static void checkForUpdate(Context context) {
		AppInfoApi.getAppInfo(context, new UpdateCallback(context));
	}
}
