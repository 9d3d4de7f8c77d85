/*
 * Turns a failed request's exception into feedback for the user. A TimeoutException shows a short
 * toast. Any other exception's message is parsed with Gson as an AgmoError JSON body: codes 1003
 * and -4 overwrite the stored access token and redo push setup, and any other code shows the
 * server's message in an alert dialog. A null context or exception is ignored.
 */
package com.norrolor.android;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.norrolor.melritix.basemodule.personalmodel.AgmoError;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.android.gcm.BaiduPushHelper;
import com.norrolor.android.gcm.GcmHelper;
import com.norrolor.personal.AppResources;
import com.google.gson.Gson;

import java.util.concurrent.TimeoutException;

public class ErrorHandler {

	public static void handleError(Context context, Exception e)
	{
		if(context == null)	return;
		if(e == null) return;
		
		Gson gson = new Gson();
		
		if(e instanceof TimeoutException)
		{
			Toast.makeText(context, context.getString(AppResources.String.server_timeout), Toast.LENGTH_SHORT).show();			
		}
		else
		{
			try
			{
				// A message that is not JSON, or that Gson maps to null, fails here or on the
				// ErrorCode read and lands in the empty catch, so nothing is shown.
				AgmoError agmoError = gson.fromJson(e.getMessage(), AgmoError.class);
				
				if (agmoError.ErrorCode == 1003 || agmoError.ErrorCode == -4)
				{
					TokenPrefs.setAccessToken(context, "");

                    // When Google Play services are present the device is unregistered from GCM;
                    // otherwise it is registered with Baidu push using the key from resources.
                    if (PlayServicesChecker.isPlayServicesAvailable(context)) {
                        GcmHelper.unregister(context, "");
                    } else {
                        String baiduAPIKey = context.getString(AppResources.String.baidu_push_app_key);
                        BaiduPushHelper.register(context, baiduAPIKey);
                    }
				} else {
					showErrorDialog(context, agmoError.ErrorMessage);
				}
			}
			
			catch(Exception e2)
			{
			}
		}
	}
	
	private static void showErrorDialog(Context context, String message) {
		new AlertDialog.Builder(context).setTitle(context.getString(AppResources.String.error))
                .setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
