/*
 * Reads a multi-platform share reply. For each SHARE_MEDIA whose name is a key in the reply, it
 * stores that platform's st in a, or 0 when st is absent. This happens only when the platform's
 * value is an object that also holds a data object; otherwise the JSONException skips the
 * platform. When data contains a send_result object, its id goes to b (an empty string if id is
 * missing) and the platform goes to c, so with several such platforms the last one in enum order
 * wins.
 */
package com.umeng.socialize.b;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享服务器返回结果类
 */
public class l extends com.umeng.socialize.net.base.SocializeReponse {
	
	public Map<com.umeng.socialize.bean.SHARE_MEDIA, Integer> a;
	
	public String b;
	
	public com.umeng.socialize.bean.SHARE_MEDIA c;

	public l(JSONObject jsonObj) {
		super(jsonObj);
	}
	
	@Override
	public void parseJsonObject() {
		super.parseJsonObject();

		a = new HashMap<com.umeng.socialize.bean.SHARE_MEDIA, Integer>();
		com.umeng.socialize.bean.SHARE_MEDIA[] platforms = com.umeng.socialize.bean.SHARE_MEDIA.values();
		if (platforms != null) {
			for (com.umeng.socialize.bean.SHARE_MEDIA share_media : platforms) {
				String pName = share_media.toString();
				if (mJsonData.has(pName)) {
					JSONObject jsonData;
					try {
						jsonData = mJsonData.getJSONObject(pName);
						JSONObject dataObj = jsonData.getJSONObject("data");
						if (dataObj != null) {

							// 解析send_result中的id
							if (dataObj.has("send_result")) {
								JSONObject sendObj = null;
								try {
									 // The inner catch means a send_result that is not an object
									 // only skips the id, and the platform's status is still
									 // recorded.
									 sendObj = dataObj.getJSONObject("send_result");
                                 } catch (Exception e) {
 								}
									
								if(sendObj != null) {
								    b = sendObj.optString("id" ,"");
								    c = share_media;
								}
							}
						}
						/* 返回的json key为分享平台名称，值为另外一个json对象
						 * 其中st为分享的状态
						 */
						int st = jsonData.optInt("st");
						a.put(share_media, st);
					} catch (JSONException e1) {
					}
				}
			}
		}
	}

	@Override
	public String toString() {
		return "ShareMultiResponse [mInfoMap=" + a + ", mWeiboId="
				+ b + ", mMsg=" + mMsg + ", mStCode="
				+ mStCode + "]";
	}
	
	
}
