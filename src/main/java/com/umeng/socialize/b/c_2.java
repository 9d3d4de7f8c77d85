/*
 * GET request to /share/keysecret/<appkey>/ with no extra parameters; the reply is parsed as
 * PlatformKeyResponse.
 */
package com.umeng.socialize.b;

import android.content.Context;

import java.util.Map;

/**
 * 获取友盟应用的Key+Secret
 */
public class c_2 extends com.umeng.socialize.net.base.SocializeRequest {

	public c_2(Context context, com.umeng.socialize.bean.SocializeEntity entity) {
		super(context, "", com.umeng.socialize.net.PlatformKeyResponse.class, entity, 20, com.umeng.socialize.net.base.SocializeRequest.RequestMethod.GET);
		this.mContext = context;
	}

	@Override
	protected Map<String, Object> buildParams(Map<String, Object> paramsMap) {
		// Adds nothing, so the parameter map passed in is sent unchanged.
		return paramsMap;
	}

	@Override
	protected String getPath() {
		return "/share/keysecret/" + com.umeng.socialize.utils.SocializeUtils.getAppkey(mContext) + "/";
	}

}
