/*
 * An instance-based version of e_2's share flow: each g has its own service reference, result
 * callback and listener h, so callbacks are not shared through static fields. The public a stores
 * the callback, registers content for each platform, then opens the panel; h hands the finish
 * event to the stored callback. Unlike e_2, text is always set (null when empty), no Sina content
 * is registered, and WeChat images get a thumbnail size.
 */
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

public class g {
    public UMSocialService b = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService(
            "myshare");
    /**
     * Each public share call replaces this field. When a share finishes, h calls it directly, so
     * it must be non-null by then.
     */
    public e_2.b_2 a;

    /**
     * The listener is built with this instance so that h reads this g's current callback field.
     */
    private SocializeListeners.SnsPostListener c = new h(
            g.this);


    public void a(Activity ac, String t, String url, String text, String picUrl, boolean isPlateForm, e_2.b_2 callback) {
        this.a = callback;

        a(ac, t, url, text, picUrl);
        b.getConfig().closeToast();
        // Only the isPlateForm path passes listener c. With false, the callback is stored but this
        // class never calls it.
        if (isPlateForm) {
            b.openShare(ac, c);
        } else {
            b.openShare(ac, false);
        }
    }

    private void a(Activity ac, String t, String url, String text, String picUrl) {
        // Empty text is turned into null before it reaches every setShareContent call below.
        if (TextUtils.isEmpty(text)) {
            text = null;
        }
        UMImage umimageGlobal = null;
        // picUrl must be non-null because both the matcher and isEmpty dereference it. Any string
        // that is not a URL, including an empty one, goes to decodeFile, so a UMImage is always
        // built even when it goes unused.
        if (Patterns.WEB_URL.matcher(picUrl).matches()) {
            umimageGlobal = new UMImage(ac, picUrl);
        } else {
            umimageGlobal = new UMImage(ac, BitmapFactory.decodeFile(picUrl));
        }

        // This flag depends only on picUrl being non-empty, not on whether decoding produced a
        // bitmap.
        boolean isUmImageExists = picUrl.isEmpty() ? false : true;

        // 配置QZone
        QZoneShareContent qzone = new QZoneShareContent();
        // 设置 QZone 目标 URL
        qzone.setTargetUrl(url);
        // 设置 QZone 标题
        qzone.setTitle(t);
        if (isUmImageExists) {
            qzone.setShareImage(umimageGlobal);
        }
        qzone.setShareContent(text);
        b.setShareMedia(qzone);


        // Every block follows the same order: link, title, image if present, text, then
        // registration on the service.
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setTargetUrl(url);
        qqShareContent.setTitle(t);
        if (isUmImageExists) {
            qqShareContent.setShareImage(umimageGlobal);
        }
        qqShareContent.setShareContent(text);
        b.setShareMedia(qqShareContent);


        RenrenShareContent renrenContent = new RenrenShareContent();
        renrenContent.setTargetUrl(url);
        renrenContent.setTitle(t);
        if (isUmImageExists) {
            renrenContent.setShareImage(umimageGlobal);
        }
        renrenContent.setShareContent(text);
        b.setShareMedia(renrenContent);


        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTargetUrl(url);
        weixinContent.setTitle(t);
        if (isUmImageExists) {
            // This changes the single UMImage object that the other platforms are also handed; the
            // Moments block repeats the same 31.0f value.
            umimageGlobal.setThumbnailSize(31.0f);
            weixinContent.setShareImage(umimageGlobal);
        }
        weixinContent.setShareContent(text);
        b.setShareMedia(weixinContent);


        CircleShareContent circleShareContent = new CircleShareContent();
        circleShareContent.setTargetUrl(url);
        circleShareContent.setTitle(t);
        if (isUmImageExists) {
            umimageGlobal.setThumbnailSize(31.0f);
            circleShareContent.setShareImage(umimageGlobal);
        }
        circleShareContent.setShareContent(text);
        b.setShareMedia(circleShareContent);


        TencentWbShareContent tWContent = new TencentWbShareContent();
        tWContent.setTitle(t);
        tWContent.setShareContent(text);
        if (isUmImageExists) {
            tWContent.setShareImage(umimageGlobal);
        }
        tWContent.setTargetUrl(url);
        b.setShareMedia(tWContent);


        // Facebook takes its link through the constructor instead of setTargetUrl.
        FaceBookShareContent facebookMedia = new FaceBookShareContent(url);
        if (isUmImageExists) {
            facebookMedia.setShareImage(umimageGlobal);
        }
        facebookMedia.setTitle(t);
        facebookMedia.setShareContent(text);
        b.setShareMedia(facebookMedia);


        // Twitter, mail and SMS get no body text, and only mail also gets the title.
        TwitterShareContent twitter = new TwitterShareContent();
        twitter.setTargetUrl(url);
        if (isUmImageExists) {
            twitter.setShareImage(umimageGlobal);
        }
        b.setShareMedia(twitter);


        MailShareContent mail = new MailShareContent();
        mail.setTitle(t);
        if (isUmImageExists) {
            mail.setShareImage(umimageGlobal);
        }
        mail.setTargetUrl(url);
        b.setShareMedia(mail);

        SmsShareContent sms = new SmsShareContent();
        sms.setTargetUrl(url);
        if (isUmImageExists) {
            sms.setShareImage(umimageGlobal);
        }
        b.setShareMedia(sms);
    }
}
