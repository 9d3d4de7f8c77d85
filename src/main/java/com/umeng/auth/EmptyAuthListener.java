/*
 * Implements the Weibo share-response interface with an empty class body; TokenHolder uses one as
 * its default listener.
 */
package com.umeng.auth;

final class EmptyAuthListener implements com.sina.weibo.sdk.api.share.IWeiboHandler.Response {

}
