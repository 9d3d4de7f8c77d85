// Stand-in for the umeng social SDK class FaceBookShareContent: the share content for FACEBOOK (the constructor takes the target URL).
package com.umeng.socialize.facebook.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

public class FaceBookShareContent extends BaseShareContent {

    public FaceBookShareContent(String targetUrl) {
        super(SHARE_MEDIA.FACEBOOK);
        setTargetUrl(targetUrl);
    }
}
