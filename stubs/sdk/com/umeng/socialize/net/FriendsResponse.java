// Stand-in for the umeng social SDK class FriendsResponse: the reply to the friend-list request.
package com.umeng.socialize.net;

import com.umeng.socialize.net.base.SocializeReponse;

import org.json.JSONObject;

public class FriendsResponse extends SocializeReponse {

    public FriendsResponse(JSONObject json) {
        super(json);
    }
}
