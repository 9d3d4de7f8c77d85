/*
 * Carries app-wide settings such as package names, version, server and web addresses, and app
 * credentials. It is read from JSON with deserilize and printed back as JSON by toString. The
 * fields are private, but Gson fills them by reflection, so each field name must match its JSON
 * key exactly. The getters and setters only read or replace single fields.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;

public class AppCore {
	private String PackNameCore;
	private String PackNamePersonal;
	private String VersionName;	
	private String ServerUrl;
	private String WebUrl;
	private String WebPagePort;
	private String AppId;
	private String AppKey;
	
	/**
	 * Gson returns null when json is null or empty, so callers get null rather than an empty
	 * AppCore.
	 */
	public static AppCore deserilize(String json){
		return new Gson().fromJson(json, AppCore.class);
	}
	
	public String getPackNameCore() {
		return PackNameCore;
	}
	public void setPackNameCore(String packNameCore) {
		PackNameCore = packNameCore;
	}
	public String getPackNamePersonal() {
		return PackNamePersonal;
	}
	public void setPackNamePersonal(String packNamePersonal) {
		PackNamePersonal = packNamePersonal;
	}
	public String getVersionName() {
		return VersionName;
	}
	public void setVersionName(String versionName) {
		VersionName = versionName;
	}
	public String getServerUrl() {
		return ServerUrl;
	}
	public void setServerUrl(String serverUrl) {
		ServerUrl = serverUrl;
	}
	public String getAppId() {
		return AppId;
	}
	public void setAppId(String appId) {
		AppId = appId;
	}
	public String getAppKey() {
		return AppKey;
	}
	public void setAppKey(String appKey) {
		AppKey = appKey;
	}
	
	@Override
	public String toString(){
		 // Gson writes every non-transient field, so the output includes AppId and AppKey along
		 // with the addresses.
		 return new Gson().toJson(this);
	}
	
	public String getWebUrl() {
		return WebUrl;
	}
	public void setWebUrl(String webUrl) {
		WebUrl = webUrl;
	}
	public String getWebPagePort() {
		return WebPagePort;
	}
	public void setWebPagePort(String webPagePort) {
		WebPagePort = webPagePort;
	}
}
