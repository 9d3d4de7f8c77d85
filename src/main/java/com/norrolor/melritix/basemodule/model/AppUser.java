/*
 * Represents a user with identity, contact details, role, location, badges, theme settings, other
 * apps and reward totals, parsed from JSON singly or as a list. getName picks a display name.
 * hasUserInfo treats a missing id as no user. toAppUserMessaging turns the user into the lighter
 * chat-list model through a JSON round trip.
 */
package com.norrolor.melritix.basemodule.model;

import android.text.TextUtils;

import com.norrolor.melritix.basemodule.personalmodel.ThemeSetting;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AppUser {

	public static final int APP_ADMIN = 2;

	public String AppUserId;

	public String Name;

	public String NickName;

	public String AccessToken;

	public String Email;

	public String PhoneNumber;

	public int Provider;

	public int Role;

	public String CountryId;

	public String StateId;

	public String StateName;

	public String ImageUrl;

	public String Signature;

	public int Gender;

	public String DOB;

	public List<String> BadgesList;

	public List<ThemeSetting> ThemeSettingList;

	public List<App> OtherAppList;

	public int TotalDiamond;

	public int TotalGoldCoin;

	public int TotalGongXian;

	public DesignationModel DesignationModel;

	public RewardEarnedModel RewardEarnedModel;

	public String ThumbnailUrl;

	public boolean IsInternalAccount;

	public static AppUser deserialize(String json) {

		return new Gson().fromJson(json, AppUser.class);
	}

	public static ArrayList<AppUser> deserializeList(String json) {

		// The anonymous subclass keeps the generic type ArrayList<AppUser> at runtime, so Gson
		// builds AppUser elements rather than maps.
		TypeToken<ArrayList<AppUser>> t = new TypeToken<ArrayList<AppUser>>() {
		};

		return new Gson().fromJson(json, t.getType());
	}

	/**
	 * Prefers NickName, then Name, and returns an empty string rather than null when both are null
	 * or empty.
	 */
	public String getName() {
		String name = "";
		if (!TextUtils.isEmpty(NickName)) {
			name = NickName;
		} else if (!TextUtils.isEmpty(Name)) {
			name = Name;
		}

		return name;
	}

	public AppUserMessaging toAppUserMessaging() {

		Gson gson = new Gson();

		// Fields named the same in AppUserMessaging (AppUserId, Name, NickName, Role, ImageUrl,
		// ThumbnailUrl, Email, PhoneNumber) carry over. LastMessage, LastMessageDate and
		// TotalUnread have no counterpart here, so they stay null or 0.
		String json = gson.toJson(this);

		return gson.fromJson(json, AppUserMessaging.class);
	}

	public boolean isBadgesListIsEmpty() {

		boolean isEmpty = true;

		if (BadgesList != null && !BadgesList.isEmpty()) {
			isEmpty = false;
		}

		return isEmpty;
	}

	/**
	 * A user with a null or empty AppUserId counts as having no information, whatever the other
	 * fields hold.
	 */
	public boolean hasUserInfo() {

		if (TextUtils.isEmpty(AppUserId)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

}
