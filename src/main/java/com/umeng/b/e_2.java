package com.umeng.b;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Patterns;

import com.umeng.socialize.bean.l;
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

/**
 * Static share helper. d and c are static, so only one listener of each kind is active at a time.
 */
public class e_2 {
    static a_2 d;

    /**
     * This setter is an instance method but writes the static field c.
     */
    public void a(b_2 resultCallback) {
        c = resultCallback;
    }

    static b_2 c;

    public static UMSocialService a = com.umeng.socialize.controller.a_2.a("myshare");

    private static SocializeListeners.SnsPostListener b = new f();

    public interface a_2 {
        void a();

        void a(com.umeng.socialize.bean.f platform,
               int eCode, l entity);
    }

    public interface b_2 {
        void getResult(com.umeng.socialize.bean.f platform,
                       int eCode, l entity);
    }

    public void a(a_2 p_callback) {
        d = p_callback;
    }

    /**
     * Content is built and registered before a.a().h() is called and before the share opens.
     */
    public static void a(Activity activity, String  title, String url,
                         String shareTxt, String picLink,
                         boolean isPlateForm) {
        a(activity, title, url, shareTxt, picLink);
        a.a().h();
        // Only this branch passes listener b, so d and c receive results only when isPlateForm is
        // true.
        if(isPlateForm){
            a.a(activity, b);
        } else {
            a.a(activity, false);
        }

    }

    public static void a(Context context, com.umeng.socialize.bean.f[] platforms){
        for (int i = 0; i < platforms.length; i++) {
            // The whole array is passed on every pass, so this call runs once per element. An
            // empty array calls nothing. A TWITTER entry adds one more call with an empty string
            // and true.
            a.a().a(platforms);
            if (platforms[i] == com.umeng.socialize.bean.f.TWITTER) {
                a.a().a(context, com.umeng.socialize.bean.f.TWITTER, "", true);
            }
        }
    }


    private static void a(Activity activity, String inTitle, String inUrl, String inShareTxt, String inPicLink) {
        UMImage umimageGlobal = null;
        // A picLink that matches a web URL is loaded by URL. Otherwise it is decoded as a local
        // file path, and decodeFile returns null if it cannot be decoded. An empty or null picLink
        // leaves every content without an image.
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

        // Facebook takes the URL in its constructor, so c(inUrl) is never called on it.
        FaceBookShareContent facebookMedia = new FaceBookShareContent(inUrl);
        TwitterShareContent twitter = new TwitterShareContent();
        MailShareContent mail = new MailShareContent();
        SmsShareContent sms = new SmsShareContent();

        if(!TextUtils.isEmpty(inPicLink)) {
            qzone.a(umimageGlobal);
            qqShareContent.a(umimageGlobal);
            sina.a(umimageGlobal);
            renrenContent.a(umimageGlobal);
            weixinContent.a(umimageGlobal);
            circleShareContent.a(umimageGlobal);
            tWContent.a(umimageGlobal);
            mail.a(umimageGlobal);
            facebookMedia.a(umimageGlobal);
            sms.a(umimageGlobal);
            twitter.a(umimageGlobal);
        }
        // Mail, SMS and Twitter never receive the text.
        if(!TextUtils.isEmpty(inShareTxt)) {
            qzone.b(inShareTxt);
            qqShareContent.b(inShareTxt);
            sina.b(inShareTxt);
            renrenContent.b(inShareTxt);
            weixinContent.b(inShareTxt);
            circleShareContent.b(inShareTxt);
            tWContent.b(inShareTxt);
            facebookMedia.b(inShareTxt);
        }
        // 设置 QZone 标题
        qzone.c(inUrl);
        qzone.a(inTitle);
        a.a(qzone);
        // 设置 QQ 标题
        qqShareContent.c(inUrl);
        qqShareContent.a(inTitle);
        a.a(qqShareContent);
        sina.c(inUrl);
        sina.a(inTitle);
        a.a(sina);
        renrenContent.c(inUrl);
        renrenContent.a(inTitle);
        a.a(renrenContent);
        weixinContent.c(inUrl);
        weixinContent.a(inTitle);
        a.a(weixinContent);
        circleShareContent.c(inUrl);
        circleShareContent.a(inTitle);
        a.a(circleShareContent);
        tWContent.a(inTitle);
        tWContent.c(inUrl);
        a.a(tWContent);
        // Facebook gets only the title. Twitter and SMS get only the URL. Mail gets both.
        facebookMedia.a(inTitle);
        a.a(facebookMedia);
        twitter.c(inUrl);
        a.a(twitter);
        mail.a(inTitle);
        mail.c(inUrl);
        a.a(mail);
        sms.c(inUrl);
        a.a(sms);
    }

}
