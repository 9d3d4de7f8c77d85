// Stand-in for the umeng social SDK class TwitterShareContent: the share content for TWITTER.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class TwitterShareContent extends BaseShareContent {

    public TwitterShareContent() {
        super(SHARE_MEDIA.TWITTER);
    }
}
