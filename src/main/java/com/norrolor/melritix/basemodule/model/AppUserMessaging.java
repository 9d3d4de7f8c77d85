/*
 * Holds one entry of a messaging list: the other user's id, names, images and contact details,
 * plus the last message, its date and the unread count. Identity rests on AppUserId alone. As a
 * result, hashCode and equals let sets and maps treat two entries for the same user as one.
 */
package com.norrolor.melritix.basemodule.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AppUserMessaging {
	public String AppUserId;
	
	public String LastMessage;
	
	public int Role;
	
	public String LastMessageDate;
	
	public String Name;
	
	public String NickName;
	
	public String ImageUrl;
	
	public String ThumbnailUrl;
	
	public int TotalUnread;
	
	public String Email;
	
	public String PhoneNumber;
	
	/**
	 * Unlike AppUser.getName, this falls back to Name even when Name is null, so the result can be
	 * null.
	 */
	public String getName(){
		if(TextUtils.isEmpty(NickName)){
			return Name;
		}
		return NickName;		
	}
	
	public static AppUserMessaging deserialize(String json){
		return new Gson().fromJson(json, AppUserMessaging.class);
	}
	
	public static List<AppUserMessaging> toList(String json){
		TypeToken<ArrayList<AppUserMessaging>> t = new TypeToken<ArrayList<AppUserMessaging>>(){};
		return new Gson().fromJson(json, t.getType());
	}
	
	@Override
	public String toString(){
		return new Gson().toJson(this);
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null AppUserId the hash is 31 * 1 + 0 = 31.
		result = prime * result + ((AppUserId == null) ? 0 : AppUserId.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This is an exact class check, so a subclass instance never equals a base instance even
		// with the same id.
		if (getClass() != obj.getClass())
			return false;
		AppUserMessaging other = (AppUserMessaging) obj;
		// Two entries that both lack an AppUserId count as equal.
		if (AppUserId == null) {
			if (other.AppUserId != null)
				return false;
		} else if (!AppUserId.equals(other.AppUserId))
			return false;
		return true;
	}
}
