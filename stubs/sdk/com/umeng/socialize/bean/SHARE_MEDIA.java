// Stand-in for the umeng social SDK enum SHARE_MEDIA (the share/sign-in platforms); toString gives the lower-case platform label.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, TENCENT, RENREN, WEIXIN, WEIXIN_CIRCLE, TWITTER, FACEBOOK, EMAIL, SMS;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
