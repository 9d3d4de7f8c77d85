// Stand-in for the Sina Weibo SDK interface RequestListener (the callback of the SDK's REST calls).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
