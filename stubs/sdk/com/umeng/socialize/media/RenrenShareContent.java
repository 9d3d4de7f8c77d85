// Stand-in for the umeng social SDK class RenrenShareContent: the share content for RENREN.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class RenrenShareContent extends BaseShareContent {

    public RenrenShareContent() {
        super(SHARE_MEDIA.RENREN);
    }
}
