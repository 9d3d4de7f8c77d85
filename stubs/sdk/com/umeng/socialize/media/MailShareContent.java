// Stand-in for the umeng social SDK class MailShareContent: the share content for EMAIL.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class MailShareContent extends BaseShareContent {

    public MailShareContent() {
        super(SHARE_MEDIA.EMAIL);
    }
}
