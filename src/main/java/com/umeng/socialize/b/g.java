package com.umeng.socialize.b;

import android.content.Context;

import java.util.Map;

public class g extends com.umeng.socialize.b.a.b_2 {

	private String f;
	private com.umeng.socialize.bean.f j;

	public g(Context context, com.umeng.socialize.bean.l entity, com.umeng.socialize.bean.f platform, String shareId) {
		super(context, "", h.class, entity , 14, com.umeng.socialize.b.a.b_2.b_3.GET);
		this.d = context;
		this.e = entity;
		this.f = shareId;
		this.j = platform;
	}

	@Override
	protected Map<String, Object> a(Map<String, Object> bodyMap) {
		// "to" holds the platform's toString value.
		bodyMap.put("to", j.toString());
		return bodyMap;
	}

	@Override
	protected String a() {
		// For shareId "42", the path ends in "/42/".
		return "/share/friends/" + com.umeng.socialize.utils.m.a(d) + "/" + f
				+ "/";
	}
}
