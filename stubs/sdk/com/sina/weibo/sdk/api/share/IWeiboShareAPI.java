// Stand-in for the Sina Weibo SDK interface IWeiboShareAPI (no member is called).
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
}
