/*
 * Holds the core Device endpoint URL, built once from AppConfig.
 */
package com.norrolor.personal.controller;

import com.norrolor.personal.AppConfig;

public class DeviceUrls {
	
	public static String deviceUrl = AppConfig.getServerUrl() + "Core/" + AppConfig.getVersion() + "/Device?";

}
