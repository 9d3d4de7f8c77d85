// Stand-in for the umeng social SDK class SocializeRequest: the base of the SDK's REST requests (it sends nothing).
package com.umeng.socialize.net.base;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class SocializeRequest {

    public enum RequestMethod {
        GET, POST
    }

    /** The parameter that carries a request's JSON body. */
    protected static final String DATA_KEY = "data";

    protected Context mContext;
    protected SocializeEntity mEntity;

    public SocializeRequest(Context context, String baseUrl, Class<? extends SocializeReponse> responseClass,
            SocializeEntity entity, int opId, RequestMethod method) {
        mContext = context;
        mEntity = entity;
    }

    protected abstract Map<String, Object> buildParams(Map<String, Object> params);

    protected abstract String getPath();

    /** Copies the parameters into the JSON object and returns it. */
    protected JSONObject putParams(JSONObject json, Map<String, Object> params) {
        for (Map.Entry<String, Object> e : params.entrySet()) {
            try {
                json.put(e.getKey(), e.getValue());
            } catch (JSONException ignored) {
            }
        }
        return json;
    }

    /** A parameter map holding the one value under the key. */
    protected Map<String, Object> toParams(String key, String value) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(key, value);
        return params;
    }
}
