// Stand-in for the umeng social SDK class UMSsoHandler: a platform handler that can be added to the SDK.
package com.umeng.socialize.sso;

import java.util.ArrayList;
import java.util.List;

public abstract class UMSsoHandler {

    private static final List<UMSsoHandler> ADDED = new ArrayList<UMSsoHandler>();

    public void addToSocialSDK() {
        ADDED.add(this);
    }
}
