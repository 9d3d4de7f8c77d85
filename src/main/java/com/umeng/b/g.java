package com.umeng.b;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Patterns;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.facebook.media.FaceBookShareContent;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.RenrenShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.TwitterShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Instance counterpart of e_2. The result callback lives in field a, not in a static field.
 */
public class g {
    public UMSocialService b = com.umeng.socialize.controller.a_2.a(
            "myshare");
    public e_2.b_2 a;

    /**
     * h calls a.getResult without a null check. A non-null callback is therefore required whenever
     * isPlateForm is true.
     */
    private SocializeListeners.SnsPostListener c = new h(
            g.this);


    /**
     * The callback is stored before content is built, so h can use it when the result arrives.
     */
    public void a(Activity ac, String t, String url, String text, String picUrl, boolean isPlateForm, e_2.b_2 callback) {
        this.a = callback;

        a(ac, t, url, text, picUrl);
        b.a().h();
        if (isPlateForm) {
            b.a(ac, c);
        } else {
            b.a(ac, false);
        }
    }

    private void a(Activity ac, String t, String url, String text, String picUrl) {
        // Empty text becomes null, so b(text) receives null rather than "".
        if (TextUtils.isEmpty(text)) {
            text = null;
        }
        UMImage umimageGlobal = null;
        // picUrl must not be null, because both matcher and isEmpty dereference it. An empty
        // picUrl still builds an image, but none is attached.
        if (Patterns.WEB_URL.matcher(picUrl).matches()) {
            umimageGlobal = new UMImage(ac, picUrl);
        } else {
            umimageGlobal = new UMImage(ac, BitmapFactory.decodeFile(picUrl));
        }

        boolean isUmImageExists = picUrl.isEmpty() ? false : true;

        // 配置QZone
        QZoneShareContent qzone = new QZoneShareContent();
        // 设置 QZone 目标 URL
        qzone.c(url);
        // 设置 QZone 标题
        qzone.a(t);
        if (isUmImageExists) {
            qzone.a(umimageGlobal);
        }
        qzone.b(text);
        b.a(qzone);


        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.c(url);
        qqShareContent.a(t);
        if (isUmImageExists) {
            qqShareContent.a(umimageGlobal);
        }
        qqShareContent.b(text);
        b.a(qqShareContent);


        RenrenShareContent renrenContent = new RenrenShareContent();
        renrenContent.c(url);
        renrenContent.a(t);
        if (isUmImageExists) {
            renrenContent.a(umimageGlobal);
        }
        renrenContent.b(text);
        b.a(renrenContent);


        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.c(url);
        weixinContent.a(t);
        if (isUmImageExists) {
            // a(31.0f) changes the single UMImage object shared by every content here, including
            // those registered earlier.
            umimageGlobal.a(31.0f);
            weixinContent.a(umimageGlobal);
        }
        weixinContent.b(text);
        b.a(weixinContent);


        CircleShareContent circleShareContent = new CircleShareContent();
        circleShareContent.c(url);
        circleShareContent.a(t);
        if (isUmImageExists) {
            umimageGlobal.a(31.0f);
            circleShareContent.a(umimageGlobal);
        }
        circleShareContent.b(text);
        b.a(circleShareContent);


        TencentWbShareContent tWContent = new TencentWbShareContent();
        tWContent.a(t);
        tWContent.b(text);
        if (isUmImageExists) {
            tWContent.a(umimageGlobal);
        }
        tWContent.c(url);
        b.a(tWContent);


        // Facebook takes the URL through its constructor.
        FaceBookShareContent facebookMedia = new FaceBookShareContent(url);
        if (isUmImageExists) {
            facebookMedia.a(umimageGlobal);
        }
        facebookMedia.a(t);
        facebookMedia.b(text);
        b.a(facebookMedia);


        // Twitter and SMS get only the URL and the image. Mail gets the title, image and URL, but
        // no text.
        TwitterShareContent twitter = new TwitterShareContent();
        twitter.c(url);
        if (isUmImageExists) {
            twitter.a(umimageGlobal);
        }
        b.a(twitter);


        MailShareContent mail = new MailShareContent();
        mail.a(t);
        if (isUmImageExists) {
            mail.a(umimageGlobal);
        }
        mail.c(url);
        b.a(mail);

        SmsShareContent sms = new SmsShareContent();
        sms.c(url);
        if (isUmImageExists) {
            sms.a(umimageGlobal);
        }
        b.a(sms);
    }
}
