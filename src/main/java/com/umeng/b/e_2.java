/*
 * Builds share content for each platform from one title, link, text and picture, installs it on
 * the static service named myshare, and opens the share panel. Listener f forwards share events to
 * the callbacks in static fields d and c. The instance setters fill those fields, so callbacks set
 * through any instance apply to every share. a(Context, SHARE_MEDIA[]) separately chooses which
 * platforms the panel lists.
 */
package com.umeng.b;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Patterns;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.facebook.media.FaceBookShareContent;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.RenrenShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.TwitterShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class e_2 {
    /**
     * This is the start-and-finish callback read by f; while it is null, f skips it.
     */
    static a_2 d;

    public void a(b_2 resultCallback) {
        c = resultCallback;
    }

    /**
     * This result-only callback is called by f after d; while it is null, f skips it.
     */
    static b_2 c;

    public static UMSocialService a = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("myshare");

    private static SocializeListeners.SnsPostListener b = new f();

    /**
     * This nested a_2 shadows the package's a_2 class inside e_2, so d and its setter use this
     * interface.
     */
    public interface a_2 {
        void a();

        void a(com.umeng.socialize.bean.SHARE_MEDIA platform,
               int eCode, SocializeEntity entity);
    }

    /**
     * This nested b_2 shadows the b_2 login class inside e_2; g refers to it as e_2.b_2.
     */
    public interface b_2 {
        void getResult(com.umeng.socialize.bean.SHARE_MEDIA platform,
                       int eCode, SocializeEntity entity);
    }

    public void a(a_2 p_callback) {
        d = p_callback;
    }

    /**
     * Content is registered before the panel opens. When isPlateForm is true, the panel gets
     * listener b, so d and c are told about the share. When it is false, the boolean overload
     * attaches no listener, so neither callback hears of that share.
     */
    public static void a(Activity activity, String  title, String url,
                         String shareTxt, String picLink,
                         boolean isPlateForm) {
        a(activity, title, url, shareTxt, picLink);
        a.getConfig().closeToast();
        if(isPlateForm){
            a.openShare(activity, b);
        } else {
            a.openShare(activity, false);
        }

    }

    /**
     * setPlatforms receives the whole array on every pass, repeating the same setting. The loop's
     * real work is finding TWITTER, which also gets supportAppPlatform. An empty array sets
     * nothing.
     */
    public static void a(Context context, com.umeng.socialize.bean.SHARE_MEDIA[] platforms){
        for (int i = 0; i < platforms.length; i++) {
            a.getConfig().setPlatforms(platforms);
            if (platforms[i] == com.umeng.socialize.bean.SHARE_MEDIA.TWITTER) {
                a.getConfig().supportAppPlatform(context, com.umeng.socialize.bean.SHARE_MEDIA.TWITTER, "", true);
            }
        }
    }


    /**
     * Builds one content object per platform and registers each with setShareMedia. A null or
     * empty picture link leaves the image null. A link matching WEB_URL is loaded by URL. Anything
     * else, for example "/sdcard/a.png", is decoded as a file path, and decodeFile yields a null
     * bitmap if the file cannot be decoded.
     */
    private static void a(Activity activity, String inTitle, String inUrl, String inShareTxt, String inPicLink) {
        UMImage umimageGlobal = null;
        if(!TextUtils.isEmpty(inPicLink)) {
            umimageGlobal = Patterns.WEB_URL.matcher(inPicLink).matches() ?
                    new UMImage(activity, inPicLink) :
                    new UMImage(activity, BitmapFactory.decodeFile(inPicLink));
        }

        // 配置QZone
        QZoneShareContent qzone = new QZoneShareContent();
        QQShareContent qqShareContent = new QQShareContent();

        //配置SinaWeibo
        SinaShareContent sina = new SinaShareContent();
        RenrenShareContent renrenContent = new RenrenShareContent();

        //配置 wechat
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        CircleShareContent circleShareContent = new CircleShareContent();
        TencentWbShareContent tWContent = new TencentWbShareContent();

        FaceBookShareContent facebookMedia = new FaceBookShareContent(inUrl);
        TwitterShareContent twitter = new TwitterShareContent();
        MailShareContent mail = new MailShareContent();
        SmsShareContent sms = new SmsShareContent();

        // The same UMImage instance is given to all eleven content objects.
        if(!TextUtils.isEmpty(inPicLink)) {
            qzone.setShareImage(umimageGlobal);
            qqShareContent.setShareImage(umimageGlobal);
            sina.setShareImage(umimageGlobal);
            renrenContent.setShareImage(umimageGlobal);
            weixinContent.setShareImage(umimageGlobal);
            circleShareContent.setShareImage(umimageGlobal);
            tWContent.setShareImage(umimageGlobal);
            mail.setShareImage(umimageGlobal);
            facebookMedia.setShareImage(umimageGlobal);
            sms.setShareImage(umimageGlobal);
            twitter.setShareImage(umimageGlobal);
        }
        // Text goes only to eight platforms: Twitter, mail and SMS never get body text. An empty
        // text leaves it unset everywhere.
        if(!TextUtils.isEmpty(inShareTxt)) {
            qzone.setShareContent(inShareTxt);
            qqShareContent.setShareContent(inShareTxt);
            sina.setShareContent(inShareTxt);
            renrenContent.setShareContent(inShareTxt);
            weixinContent.setShareContent(inShareTxt);
            circleShareContent.setShareContent(inShareTxt);
            tWContent.setShareContent(inShareTxt);
            facebookMedia.setShareContent(inShareTxt);
        }
        // 设置 QZone 标题
        qzone.setTargetUrl(inUrl);
        qzone.setTitle(inTitle);
        a.setShareMedia(qzone);
        // 设置 QQ 标题
        qqShareContent.setTargetUrl(inUrl);
        qqShareContent.setTitle(inTitle);
        a.setShareMedia(qqShareContent);
        sina.setTargetUrl(inUrl);
        sina.setTitle(inTitle);
        a.setShareMedia(sina);
        renrenContent.setTargetUrl(inUrl);
        renrenContent.setTitle(inTitle);
        a.setShareMedia(renrenContent);
        weixinContent.setTargetUrl(inUrl);
        weixinContent.setTitle(inTitle);
        a.setShareMedia(weixinContent);
        circleShareContent.setTargetUrl(inUrl);
        circleShareContent.setTitle(inTitle);
        a.setShareMedia(circleShareContent);
        tWContent.setTitle(inTitle);
        tWContent.setTargetUrl(inUrl);
        a.setShareMedia(tWContent);
        // Facebook gets no setTargetUrl call here because its link went to the constructor.
        facebookMedia.setTitle(inTitle);
        a.setShareMedia(facebookMedia);
        // Twitter and SMS get only the link, without a title, while mail gets both.
        twitter.setTargetUrl(inUrl);
        a.setShareMedia(twitter);
        mail.setTitle(inTitle);
        mail.setTargetUrl(inUrl);
        a.setShareMedia(mail);
        sms.setTargetUrl(inUrl);
        a.setShareMedia(sms);
    }

}
