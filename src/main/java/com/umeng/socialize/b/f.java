/*
 * After the base parsing, reads tencent.user_id into a and sina.expires_in into b. Each field is
 * set only when its value is present and non-empty, so a missing section leaves the field null. A
 * JSON error in one section does not stop the other section from being read.
 */
package com.umeng.socialize.b;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取授权信息的返回类
 */
public class f extends com.umeng.socialize.net.base.SocializeReponse {

	public String a;
	
	public String b;

	public f(JSONObject jsonObj) {
		super(jsonObj);
	}

	@Override
	public void parseJsonObject() {
		super.parseJsonObject();
		b();
		c();
	}

	private void b() {
		if (mJsonData != null) {
			JSONObject tencentJson;
			try {
				// getJSONObject throws when the key is absent, so a missing tencent object ends
				// this step through the catch.
				tencentJson = mJsonData.getJSONObject("tencent");
				if (tencentJson != null) {
					String userId = tencentJson.optString("user_id");
					if (!TextUtils.isEmpty(userId)) {
						a = userId;
					}
				}
			} catch (JSONException e) {
			}
		}
	}
	
	private void c() {
		try {
			if (mJsonData != null) {
				JSONObject sinaJson = mJsonData.getJSONObject("sina");
                 if (sinaJson != null){
					String expiesIn = sinaJson.optString("expires_in");
					if (!TextUtils.isEmpty(expiesIn)) {
						b = expiesIn;
					}
				}
			}
		} catch (Exception e) {
		}
	}

}
