/*
 * Builds the untyped parameter maps attached to analytics events. Each public builder includes
 * buildCommonParams, which merges the user fields with the device id, and adds its own keys. The
 * common keys are user_id, user_name and device_id, so none of the added keys collide with them.
 */
package com.norrolor.android;

import android.content.Context;

import com.norrolor.melritix.basemodule.model.DeviceInfo;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsParams {

    public static Map buildScreenParams(Context context, String screen) {
        Map params = new HashMap();
        params.put("screen", screen);
        params.putAll(buildCommonParams(context));
        return params;
    }

    public static Map buildValueParams(Context context, String value, String subKey) {
        Map params = new HashMap();
        params.put("value", value);
        // For subKey "menu" and value "news" the title becomes "menu - news".
        params.put("title", subKey + " - " + value);
        params.putAll(buildCommonParams(context));
        return params;
    }

    public static Map buildCommonParams(Context context) {
        Map params = new HashMap();
        params.putAll(buildUserParams(context));
        params.put("device_id", DeviceInfo.id(context));
        return params;
    }

    public static Map buildShareParams(Context context, String value, String subKey, String title){
        Map params = new HashMap();
        params.putAll(buildCommonParams(context));
        params.put("share_type", subKey);
        params.put("value", value);
        params.put("title", title);
        return params;
    }

    private static Map buildUserParams(Context context) {
        Map params = new HashMap();

        // Login is judged from the access token in the application context, while the user record
        // is read through the caller's context. Without a token only user_name "guest" is set, and
        // user_id is absent.
        if (TokenPrefs.hasUserAccessToken(MyApplication.getAppContext())) {
            params.put("user_id", UserCache.getUser(context).AppUserId);
            params.put("user_name", UserCache.getUser(context).getName());
        } else {
            params.put("user_name", "guest");
        }
        return params;
    }
}
