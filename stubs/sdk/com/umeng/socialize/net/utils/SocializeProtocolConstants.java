// Stand-in for the umeng social SDK class SocializeProtocolConstants: request parameter names.
package com.umeng.socialize.net.utils;

public class SocializeProtocolConstants {

    public static final String PROTOCOL_KEY_TYPE = "tp";
    public static final String PROTOCOL_KEY_CUSTOM_ID = "cuid";
    public static final String PROTOCOL_KEY_NICK_NAME = "sn";
}
