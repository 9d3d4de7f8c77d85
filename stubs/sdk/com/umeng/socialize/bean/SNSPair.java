// Stand-in for the umeng social SDK class SNSPair: a platform and the user id on it.
package com.umeng.socialize.bean;

public class SNSPair {

    public String mPlatform;
    public String mUsid;

    public SNSPair(String platform, String usid) {
        mPlatform = platform;
        mUsid = usid;
    }
}
