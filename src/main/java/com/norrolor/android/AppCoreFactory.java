/*
 * Assembles a new AppCore configuration from string resources read through the application
 * context: the app key and id, the personal and core package names, the version name and the
 * server URL. The web URL and web page port are set directly rather than read from resources. Each
 * call returns a fresh object.
 */
package com.norrolor.android;

import com.norrolor.melritix.basemodule.model.AppCore;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;

public class AppCoreFactory {

	public static AppCore createAppCore() {
		AppCore appCore = new AppCore();

	 	appCore.setAppKey(MyApplication.getAppContext().getString(AppResources.String.agmo_jx_appKey));
		appCore.setAppId(MyApplication.getAppContext().getString(AppResources.String.agmo_jx_appId));
        appCore.setPackNamePersonal(MyApplication.getAppContext().getString(AppResources.String.agmo_jx_personal));
        appCore.setPackNameCore(MyApplication.getAppContext().getString(AppResources.String.agmo_jx_core));
        appCore.setVersionName(MyApplication.getAppContext().getString(AppResources.String.agmo_jx_version));
        appCore.setServerUrl(MyApplication.getAppContext().getString(AppResources.String.agmo_jx_server_url));
        appCore.setWebUrl("");
        appCore.setWebPagePort("");

		return appCore;
	}
}
