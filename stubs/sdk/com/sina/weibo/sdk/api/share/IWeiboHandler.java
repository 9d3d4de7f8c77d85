// Stand-in for the Sina Weibo SDK interface IWeiboHandler (its Response callback; no member is called).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
    }
}
