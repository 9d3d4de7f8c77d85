/*
 * Records a device registration (access token, registration id, device id, creation date, user
 * name and device type code), read from JSON and written back by toString.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;

public class DeviceRegistration {
	
	public String AccessToken;
	
	public String RegistrationId;
	
	public String DeviceId;
	
	public String CreateDate;
	
	public String UserName;
	
	public int DeviceType;
	
	public static DeviceRegistration deserialize(String json){
		return new Gson().fromJson(json, DeviceRegistration.class);
	}
	
	@Override
	public String toString(){
		return new Gson().toJson(this);
	}
}
