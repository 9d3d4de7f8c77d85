// Stand-in for the umeng social SDK class SocializeEntity: the share entity of one service (its descriptor).
package com.umeng.socialize.bean;

public class SocializeEntity {

    public String mDescriptor;
    public String mCustomID;
    private String nickName;

    public SocializeEntity(String descriptor) {
        mDescriptor = descriptor;
    }

    public String getNickName() {
        return nickName;
    }
}
