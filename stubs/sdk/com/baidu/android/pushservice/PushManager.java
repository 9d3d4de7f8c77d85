// Stand-in for the Baidu Cloud Push SDK's PushManager: starting the push service opens no connection.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
        Log.d("BaiduPush", "startWork: push service not available in this build (login type " + loginType + ")");
    }
}
