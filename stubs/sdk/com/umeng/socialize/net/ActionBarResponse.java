// Stand-in for the umeng social SDK class ActionBarResponse: the reply to the action-bar request.
package com.umeng.socialize.net;

import com.umeng.socialize.net.base.SocializeReponse;

import org.json.JSONObject;

public class ActionBarResponse extends SocializeReponse {

    public ActionBarResponse(JSONObject json) {
        super(json);
    }
}
