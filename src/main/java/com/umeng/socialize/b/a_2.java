package com.umeng.socialize.b;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * 请求Bar内容的请求类
 */
public class a_2 extends com.umeng.socialize.b.a.b_2 {
	/**
	 * Type sent in the request under the e_2.m key.
	 */
	private int f = 0;
	
	public a_2(Context context, com.umeng.socialize.bean.l entity, int type) {
		super(context, "", b_2.class, entity, 1, com.umeng.socialize.b.a.b_2.b_3.GET);
		this.d = context;
		this.e = entity;
		this.f = type;
		com.umeng.socialize.b.b.a_2.a(com.umeng.socialize.utils.m.a(this.d));
	}

	@Override
	protected Map<String, Object> a(Map<String, Object> paramsMap) {
		paramsMap.put("dc", e.c);
		paramsMap.put(com.umeng.socialize.b.b.e_2.m, this.f);
		// Optional values are added only when non-empty, so blank values never reach the request.
		if (!TextUtils.isEmpty(e.b())) {
			paramsMap.put(com.umeng.socialize.b.b.e_2.o, e.b());
		}

		if (!TextUtils.isEmpty(e.d)) {
			paramsMap.put(com.umeng.socialize.b.b.e_2.n, e.d);
		}
		return paramsMap;
	}

	@Override
	protected String a() {
		// The path ends with the value of m.a(d) followed by a slash.
		return "/bar/get/" + com.umeng.socialize.utils.m.a(d) + "/";
	}
}
