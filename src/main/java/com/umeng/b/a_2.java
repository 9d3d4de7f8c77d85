package com.umeng.b;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.sso.j;
import com.umeng.socialize.sso.l;

public class a_2 {

    /**
     * Holds the last handler passed to a(handler). The setup in a(Context, String, String) stores
     * its first handler here, not the one flagged with b(true).
     */
    public static com.umeng.socialize.weixin.a.a_2 a;

    /**
     * Builds an l and a sso.a_2 from the same id and key, and calls h() on each.
     */
    public static void a(Activity context, String qqAppId, String qqAppKey) {
        l qqSsoHandler = new l(context, qqAppId,
                qqAppKey);
        qqSsoHandler.h();
        com.umeng.socialize.sso.a_2 oauth = new com.umeng.socialize.sso.a_2(
                context, qqAppId, qqAppKey);
        oauth.h();
    }

    public static void a(Context con, String qqId, String qqKey, String appWeb) {
        String appId = qqId;
        String appKey = qqKey;
        com.umeng.socialize.sso.h sso = new com.umeng.socialize.sso.h(con, appId, appKey, appWeb);
        sso.h();
    }

    public static void b(Activity context, String appKey, String redirectUrl) {
        // 设置微博
        com.sina.weibo.sdk.a.a_2 mAuth = new com.sina.weibo.sdk.a.a_2(
                context,
                appKey,
                redirectUrl,
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");
        // The auth object gets its fixed scope list when built, is passed on together with a
        // wrapper built around it, and then the key is passed separately.
        com.umeng.c.a_2.a(mAuth, new com.sina.weibo.sdk.a.a.a_2(
                context, mAuth));
        com.umeng.c.a_2.a(appKey);
    }

    public static void a() {
        j qZoneSsoHandler = new j();
        qZoneSsoHandler.h();
    }

    public static void a(Context context, String appId, String appSecret) {
        com.umeng.socialize.weixin.a.a_2 weixinHandler = new com.umeng.socialize.weixin.a.a_2(context, appId, appSecret);
        a_2.a(weixinHandler);
        weixinHandler.h();
        // This second handler comes from the same id and secret. Only b(true) sets it apart, and
        // field a keeps the first handler.
        com.umeng.socialize.weixin.a.a_2 circleHandler = new com.umeng.socialize.weixin.a.a_2(context, appId, appSecret);
        circleHandler.b(true);
        circleHandler.h();
    }

    public static void a(com.umeng.socialize.weixin.a.a_2 weixinHandler) {
        a_2.a = weixinHandler;
    }

}
