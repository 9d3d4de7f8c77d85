/*
 * Reports user actions to two analytics services, Umeng's MobclickAgent and Countly, sending each
 * event to both with the same name and parameters. The parameters come from AnalyticsParams. Each
 * method catches exceptions, so a failing tracker never reaches the caller.
 */
package com.norrolor.android;

import android.content.Context;
import android.util.Log;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.util.ShareHelper;
import com.umeng.analytics.MobclickAgent;

import ly.count.android.sdk.Countly;

import java.util.Map;

public class Analytics {

    public static void shareEvent(Context context, String subKey) {
        try {
            String elementId = context.getString(AppResources.String.share);
            // The event name is the localized share string, and the parameters carry ShareHelper's
            // share URL and text plus the caller's subKey as share_type.
            Map params = AnalyticsParams.buildShareParams(context, ShareHelper.getShareUrl(), subKey, ShareHelper.getShareText());

            MobclickAgent.onEvent(context, elementId, params);
            Countly.sharedInstance().recordEvent(elementId, params, 1);
        } catch (Exception e) {
            Log.d("dorvan", String.valueOf(e.getMessage()));
        }
    }

    public static void openMenuEvent(Context context, String value) {
        String elementId = "OpenMenu";
        try {
            // Each service gets its own freshly built parameter map.
            MobclickAgent.onEvent(context, elementId, AnalyticsParams.buildScreenParams(context, value));
            Countly.sharedInstance().recordEvent(elementId, AnalyticsParams.buildScreenParams(context, value), 1);
        } catch (Exception e) {
        }
    }

    public static void trackEvent(Context context, String eventName) {
        try {
            MobclickAgent.onEvent(context, eventName, AnalyticsParams.buildCommonParams(context));
            Countly.sharedInstance().recordEvent(eventName, AnalyticsParams.buildCommonParams(context), 1);
        } catch (Exception e) {
            Log.d("mobclick", String.valueOf(e.getMessage()));
        }
    }

}
