/*
 * Runs third-party OAuth login through the Umeng service named OAuthLogin. a(platform) stores the
 * platform and starts verification with listener c_2. On success, c_2 calls d(), which fetches the
 * profile for the same platform through d_2. All state is static: the context comes from the
 * latest constructor call and the callback from a(a_2), so both must be set before a(platform)
 * runs.
 */
package com.umeng.b;

import android.content.Context;

import com.norrolor.melritix.basemodule.model.OAuthInfo;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

public class b_2 {
    private static UMSocialService e = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService(
            "OAuthLogin");
    static Context c;
    static com.umeng.socialize.bean.SHARE_MEDIA d;
    private static SocializeListeners.UMAuthListener f = new c_2();

    public static a_2 a = null;

    /*----------------------------------------------------
     *  第三方登陆入口
     *----------------------------------------------------
     */
    public b_2(Context context) {
        c = context;
    }

    public static void a(com.umeng.socialize.bean.SHARE_MEDIA p_platform) {
        d = p_platform;
        e.doOauthVerify(c, p_platform, f);

    }

    static void d() {
        e.getPlatformInfo(c, d, new d_2());
    }

    /**
     * OAuth Listener
     */
    public void a(a_2 p_callback) {
        a = p_callback;
    }

    /**
     * This nested a_2 shadows the package's a_2 class inside b_2, so field a holds this callback
     * type.
     */
    public interface a_2 {
        void a();

        void a(OAuthInfo p_oAuthInfo, int type);

        void a(Map<String, Object> data);
    }


    public static b_3 b;

    public void a(b_3 p_listener) {
        b = p_listener;
    }

    public interface b_3 {
    }

}
