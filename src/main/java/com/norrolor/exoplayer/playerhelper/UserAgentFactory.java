/*
 * Builds an HTTP user-agent string from the app's version name and the Android release, using "?"
 * when the package lookup fails. For version 2.1 on Android 5.0 it yields "ExoPlayerDemo/2.1
 * (Linux;Android 5.0) ExoPlayerLib/1.2.3".
 */
package com.norrolor.exoplayer.playerhelper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class UserAgentFactory
{
	public static String getUserAgent(Context context)
	{
		String applicationName;
		try
		{
			String packageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			applicationName = info.versionName;
		}
		catch( PackageManager.NameNotFoundException e )
		{
			applicationName = "?";
		}
		
		return "ExoPlayerDemo/" + applicationName + " (Linux;Android " + Build.VERSION.RELEASE
				+ ") " + "ExoPlayerLib/1.2.3";
	}
}
