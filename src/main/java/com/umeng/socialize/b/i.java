/*
 * POST request to /share/follow/<appkey>/<usid>/ that follows users on the platform named in the
 * SNSPair. buildParams packs the platform name and the comma-joined user IDs into one JSON object
 * and merges the incoming params into it through putParams. It sends that object as a single
 * string under DATA_KEY, and the reply is parsed by j.
 */
package com.umeng.socialize.b;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class i extends com.umeng.socialize.net.base.SocializeRequest {

	private com.umeng.socialize.bean.SNSPair f;
	private String[] j;

	public i(Context context, com.umeng.socialize.bean.SocializeEntity entity, com.umeng.socialize.bean.SNSPair target, String... userIds) {
		super(context, "", j.class, entity, 18, com.umeng.socialize.net.base.SocializeRequest.RequestMethod.POST);
		this.mContext = context;
		this.f = target;
		this.j = userIds;
	}

	@Override
	protected Map<String, Object> buildParams(Map<String, Object> paramsMap) {
		StringBuilder idBuilder = new StringBuilder();
		if (j != null) {
			// Each ID gets a trailing comma; a null entry becomes the text "null" through
			// String.valueOf.
			for (String userId : j) {
				idBuilder.append(new StringBuilder(String.valueOf(userId))
						.append(",").toString());
			}
		}
		// Trims the last comma, so IDs "1" and "2" give "1,2"; with no IDs fusid is an empty
		// string.
		if (idBuilder.length() > 0) {
			idBuilder.deleteCharAt(idBuilder.length() - 1);
		}
		JSONObject json = new JSONObject();
		try {
			json.put("to", f.mPlatform.toString());
			json.put("fusid", idBuilder.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		json = putParams(json, paramsMap);
		Map<String, Object> paramTypeMap = toParams(DATA_KEY, json.toString());
		return paramTypeMap;
	}

	@Override
	protected String getPath() {
		return "/share/follow/" + com.umeng.socialize.utils.SocializeUtils.getAppkey(mContext) + "/"
				+ f.mUsid + "/";
	}
}
