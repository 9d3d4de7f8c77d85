/*
 * Event object holding one string; FetchUserInfoJob fills it with the whole users/show response
 * body.
 */
package com.umeng.auth.model;

public class UserInfo {
	
	private String name;

	public UserInfo(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
