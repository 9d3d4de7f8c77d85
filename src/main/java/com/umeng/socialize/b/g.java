/*
 * GET request to /share/friends/<appkey>/<shareId>/ whose reply is parsed as FriendsResponse; the
 * platform's string form is sent as the to parameter.
 */
package com.umeng.socialize.b;

import android.content.Context;

import java.util.Map;

public class g extends com.umeng.socialize.net.base.SocializeRequest {

	/**
	 * Share ID placed in the path segment that follows the app key.
	 */
	private String f;
	private com.umeng.socialize.bean.SHARE_MEDIA j;

	public g(Context context, com.umeng.socialize.bean.SocializeEntity entity, com.umeng.socialize.bean.SHARE_MEDIA platform, String shareId) {
		super(context, "", com.umeng.socialize.net.FriendsResponse.class, entity , 14, com.umeng.socialize.net.base.SocializeRequest.RequestMethod.GET);
		this.mContext = context;
		this.mEntity = entity;
		this.f = shareId;
		this.j = platform;
	}

	@Override
	protected Map<String, Object> buildParams(Map<String, Object> bodyMap) {
		// The platform is dereferenced here, so it must be non-null by the time the parameters are
		// built.
		bodyMap.put("to", j.toString());
		return bodyMap;
	}

	@Override
	protected String getPath() {
		return "/share/friends/" + com.umeng.socialize.utils.SocializeUtils.getAppkey(mContext) + "/" + f
				+ "/";
	}
}
