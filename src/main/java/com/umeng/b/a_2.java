/*
 * Registers sign-in and share handlers with the Umeng social SDK, with one static method per
 * platform: QQ with QZone, Renren, Tencent Weibo, WeChat with Moments, and Sina Weibo login. Each
 * method builds its handler from the ids and keys the caller passes and calls addToSocialSDK on
 * it. The Weibo method is the exception: it hands an AuthInfo and an SsoHandler to WeiboLogin
 * instead. The WeChat method also keeps its first handler in the static field.
 */
package com.umeng.b;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;

public class a_2 {

    /**
     * Holds the plain WeChat handler (not the Moments one) from the last run of the Context-typed
     * setup method, and stays null until that method runs.
     */
    public static com.umeng.socialize.weixin.controller.UMWXHandler a;

    /**
     * Both this method and the WeChat method take three arguments, so an argument whose static
     * type is Activity always selects this QQ/QZone setup.
     */
    public static void a(Activity context, String qqAppId, String qqAppKey) {
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(context, qqAppId,
                qqAppKey);
        qqSsoHandler.addToSocialSDK();
        com.umeng.socialize.sso.QZoneSsoHandler oauth = new com.umeng.socialize.sso.QZoneSsoHandler(
                context, qqAppId, qqAppKey);
        oauth.addToSocialSDK();
    }

    /**
     * The locals only rename the parameters, so qqId and qqKey are passed to Renren as its app id
     * and key, together with appWeb.
     */
    public static void a(Context con, String qqId, String qqKey, String appWeb) {
        String appId = qqId;
        String appKey = qqKey;
        com.umeng.socialize.sso.RenrenSsoHandler sso = new com.umeng.socialize.sso.RenrenSsoHandler(con, appId, appKey, appWeb);
        sso.addToSocialSDK();
    }

    /**
     * The scope string is one comma-separated list with no spaces, concatenated from four pieces.
     */
    public static void b(Activity context, String appKey, String redirectUrl) {
        // 设置微博
        com.sina.weibo.sdk.auth.AuthInfo mAuth = new com.sina.weibo.sdk.auth.AuthInfo(
                context,
                appKey,
                redirectUrl,
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");
        com.umeng.auth.WeiboLogin.setAuth(mAuth, new com.sina.weibo.sdk.auth.sso.SsoHandler(
                context, mAuth));
        com.umeng.auth.WeiboLogin.setAppKey(appKey);
    }

    public static void a() {
        TencentWBSsoHandler qZoneSsoHandler = new TencentWBSsoHandler();
        qZoneSsoHandler.addToSocialSDK();
    }

    /**
     * This method runs only when the first argument's static type is Context and not Activity.
     * Otherwise the QQ overload is chosen.
     */
    public static void a(Context context, String appId, String appSecret) {
        com.umeng.socialize.weixin.controller.UMWXHandler weixinHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(context, appId, appSecret);
        a_2.a(weixinHandler);
        weixinHandler.addToSocialSDK();
        // A second handler with the same credentials is flagged setToCircle so that Moments is
        // registered as its own platform. Only the first handler is kept in the field.
        com.umeng.socialize.weixin.controller.UMWXHandler circleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(context, appId, appSecret);
        circleHandler.setToCircle(true);
        circleHandler.addToSocialSDK();
    }

    public static void a(com.umeng.socialize.weixin.controller.UMWXHandler weixinHandler) {
        a_2.a = weixinHandler;
    }

}
