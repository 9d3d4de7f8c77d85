package com.norrolor.android.gcm;

import android.content.Context;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

/**
 * Starts Baidu push for devices without Play Services, bound with the app's Baidu API key.
 */
public class BaiduPushHelper {

    public static void register(Context context, String apiKey) {
        PushManager.startWork(context.getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, apiKey);
    }
}
