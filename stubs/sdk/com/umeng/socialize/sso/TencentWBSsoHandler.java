// Stand-in for the umeng social SDK class TencentWBSsoHandler: the Tencent Weibo handler.
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
