// Stand-in for the umeng social SDK service UMSocialService: records the share content, answers share and
// sign-in at once (on the main thread) as a success for a test account named after the platform; no network.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UMSocialService {

    private static final int STATUS_SUCCESS = 200;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final SocializeEntity entity;
    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, BaseShareContent> shareContents = new LinkedHashMap<SHARE_MEDIA, BaseShareContent>();
    private SHARE_MEDIA lastSharePlatform;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        shareContents.put(content.getTargetPlatform(), content);
    }

    public void openShare(Activity activity, boolean forceLogin) {
        lastSharePlatform = config.firstPlatform();
    }

    /** The share panel "picks" the first platform set on the config and reports success. */
    public void openShare(Activity activity, final SocializeListeners.SnsPostListener listener) {
        final SHARE_MEDIA platform = config.firstPlatform();
        lastSharePlatform = platform;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(platform, STATUS_SUCCESS, entity);
            }
        });
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Bundle value = new Bundle();
                for (Map.Entry<String, Object> e : testAccount(platform).entrySet()) {
                    value.putString(e.getKey(), String.valueOf(e.getValue()));
                }
                listener.onComplete(value, platform);
            }
        });
    }

    public void getPlatformInfo(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        listener.onStart();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(STATUS_SUCCESS, testAccount(platform));
            }
        });
    }

    /** The account a stand-in sign-in returns: every value is made from the platform label. */
    static Map<String, Object> testAccount(SHARE_MEDIA platform) {
        String name = platform.toString();
        Map<String, Object> account = new HashMap<String, Object>();
        account.put("uid", name + "_test_uid");
        account.put("access_token", name + "_test_token");
        account.put("screen_name", name + " test user");
        account.put("profile_image_url", "http://127.0.0.1:18089/media/" + name + "_avatar.png");
        return account;
    }
}
