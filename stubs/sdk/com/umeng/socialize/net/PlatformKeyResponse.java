// Stand-in for the umeng social SDK class PlatformKeyResponse: the reply to the platform key/secret request.
package com.umeng.socialize.net;

import com.umeng.socialize.net.base.SocializeReponse;

import org.json.JSONObject;

public class PlatformKeyResponse extends SocializeReponse {

    public PlatformKeyResponse(JSONObject json) {
        super(json);
    }
}
