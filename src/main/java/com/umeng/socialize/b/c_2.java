package com.umeng.socialize.b;

import android.content.Context;

import java.util.Map;

/**
 * 获取友盟应用的Key+Secret
 */
public class c_2 extends com.umeng.socialize.b.a.b_2 {

	public c_2(Context context, com.umeng.socialize.bean.l entity) {
		super(context, "", d_2.class, entity, 20, com.umeng.socialize.b.a.b_2.b_3.GET);
		this.d = context;
	}

	/**
	 * Adds no parameters and returns the map unchanged.
	 */
	@Override
	protected Map<String, Object> a(Map<String, Object> paramsMap) {
		return paramsMap;
	}

	@Override
	protected String a() {
		// The path puts m.a(d) between fixed segments and ends with a slash.
		return "/share/keysecret/" + com.umeng.socialize.utils.m.a(d) + "/";
	}

}
