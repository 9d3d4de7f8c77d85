// Stand-in for the umeng social SDK class RenrenSsoHandler: the Renren handler (ids are kept, nothing is called).
package com.umeng.socialize.sso;

import android.content.Context;

public class RenrenSsoHandler extends UMSsoHandler {

    private final String appId;
    private final String appKey;
    private final String appSecret;

    public RenrenSsoHandler(Context context, String appId, String appKey, String appSecret) {
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }
}
