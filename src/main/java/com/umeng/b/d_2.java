package com.umeng.b;

import android.util.Log;

import com.norrolor.melritix.basemodule.model.OAuthInfo;
import com.norrolor.melritix.basemodule.model.OAuthType;
import com.google.gson.Gson;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

final class d_2 implements SocializeListeners.UMDataListener {

    /**
     * There is no null check here, so b_2.a must already be set.
     */
    @Override
    public void onStart() {
        b_2.a.a();
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // Only status 200 with a non-null info reaches the callbacks. Any other status, or a null
        // info, is only logged.
        if (status == 200) {
            Log.d("harlow", "UMDataListener - info.toString" + info);
            Log.d("harlow", "onComplete - ST_CODE_SUCCESSED");
            if (info != null) {
                Log.d("harlow", "onComplete - info != null");
                b_2.a.a(info);
                // The raw map has already gone to the callback. Here the same map is turned into a
                // string by Gson and parsed into OAuthInfo. The type comes from b_2.d's toString.
                String _result = (new Gson()).toJson(info);
                OAuthInfo oauthData =
                        OAuthInfo.deserialize(_result);
                int type = OAuthType.mediaType(b_2.d.toString());
                b_2.a
                        .a(oauthData, type);

            }
        } else {
            Log.d("harlow", "onComplete - info == null");
        }
    }
}
