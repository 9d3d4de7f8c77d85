// Stand-in for the umeng social SDK class SocializeReponse: the base of the SDK's REST responses (reads st, msg, data).
package com.umeng.socialize.net.base;

import org.json.JSONObject;

public class SocializeReponse {

    protected JSONObject mJsonObject;
    protected JSONObject mJsonData;
    public String mMsg;
    public int mStCode;

    public SocializeReponse(JSONObject json) {
        mJsonObject = json;
        parseJsonObject();
    }

    public void parseJsonObject() {
        if (mJsonObject != null) {
            mStCode = mJsonObject.optInt("st");
            mMsg = mJsonObject.optString("msg");
            mJsonData = mJsonObject.optJSONObject("data");
        }
    }
}
