/*
 * Holds the public details of a content creator: id, names, role, location ids, images and contact
 * fields.
 */
package com.norrolor.melritix.basemodule.model;

import android.text.TextUtils;

public class Creator {

	public static final int ADMIN = 2;

	public String AppUserId;

	public String Name;

	public String NickName;

	public int Role;

	public String CountryId;

	public String StateId;

	public String ImageUrl;

	public String ThumbnailUrl;

	public String Email;

	public String PhoneNumber;


	/**
	 * Picks NickName first, then Name, and returns an empty string, never null, when both are
	 * empty.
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
}
