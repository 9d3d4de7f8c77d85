/*
 * Builds a GET request to /bar/get/<appkey>/ whose reply is parsed as ActionBarResponse. The
 * constructor keeps the entity and a caller-chosen type code and sets the AES password to the app
 * key. buildParams then sends the entity descriptor and the type, and adds the nickname and the
 * custom ID only when each is non-empty.
 */
package com.umeng.socialize.b;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * 请求Bar内容的请求类
 */
public class a_2 extends com.umeng.socialize.net.base.SocializeRequest {
	/**
	 * Type code sent as PROTOCOL_KEY_TYPE; the constructor always overwrites the 0 default.
	 */
	private int f = 0;
	
	public a_2(Context context, com.umeng.socialize.bean.SocializeEntity entity, int type) {
		super(context, "", com.umeng.socialize.net.ActionBarResponse.class, entity, 1, com.umeng.socialize.net.base.SocializeRequest.RequestMethod.GET);
		this.mContext = context;
		this.mEntity = entity;
		this.f = type;
		com.umeng.socialize.net.utils.AesHelper.setPassword(com.umeng.socialize.utils.SocializeUtils.getAppkey(this.mContext));
	}

	@Override
	protected Map<String, Object> buildParams(Map<String, Object> paramsMap) {
		paramsMap.put("dc", mEntity.mDescriptor);
		paramsMap.put(com.umeng.socialize.net.utils.SocializeProtocolConstants.PROTOCOL_KEY_TYPE, this.f);
		if (!TextUtils.isEmpty(mEntity.getNickName())) {
			paramsMap.put(com.umeng.socialize.net.utils.SocializeProtocolConstants.PROTOCOL_KEY_NICK_NAME, mEntity.getNickName());
		}

		if (!TextUtils.isEmpty(mEntity.mCustomID)) {
			paramsMap.put(com.umeng.socialize.net.utils.SocializeProtocolConstants.PROTOCOL_KEY_CUSTOM_ID, mEntity.mCustomID);
		}
		return paramsMap;
	}

	@Override
	protected String getPath() {
		return "/bar/get/" + com.umeng.socialize.utils.SocializeUtils.getAppkey(mContext) + "/";
	}
}
