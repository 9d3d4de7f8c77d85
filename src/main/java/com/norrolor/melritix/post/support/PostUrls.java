/*
 * Builds the server URLs for post actions, likes, comments, sharing and uploads. The base URLs and
 * the appKey parameter are computed once, when the class is first used, from
 * PostModule.getAppCore(). The user's access token is read fresh on every call.
 */
package com.norrolor.melritix.post.support;

import com.norrolor.melritix.basemodule.model.AppCore;
import com.norrolor.melritix.post.PostModule;

public class PostUrls {
	
	/**
	 * PostModule.init must run before this class is first touched. If getAppCore returns null, the
	 * static initializer throws ExceptionInInitializerError and the class cannot be used.
	 */
	private static AppCore appCore = PostModule.getAppCore();

	
	private static String appKeyParam = "appKey="+appCore.getAppKey();
	private static String packageCoreUrl = appCore.getServerUrl()+ appCore.getPackNameCore() + "/" + appCore.getVersionName();
	/**
	 * Given server S, personal package P and version V, this is S + P + "/" + V, with no separator
	 * added between S and P.
	 */
	private static String personalBaseUrl = appCore.getServerUrl()+ appCore.getPackNamePersonal() + "/" + appCore.getVersionName();


	public static String getPostListUrl() {
		return personalBaseUrl + "/post/List" + "?"
				+ appKeyParam
				+ "&accessToken="
				+ PostModule.getUser().AccessToken;
	}

	public static String getPostGetUrl() {
		return personalBaseUrl + "/Post/Get" + "?"
				+ appKeyParam
				+ "&accessToken="
				+ PostModule.getUser().AccessToken;
	}

	// create post
	public static String createPostUrl() {
		// This endpoint sends the token as appAccessToken, as do the photo and video upload URLs.
		// The others use accessToken.
		return personalBaseUrl + "/Post" + "?"
				+ appKeyParam
				+ "&appAccessToken="
				+ PostModule.getUser().AccessToken;
	}
	
	/**
	 * For example, take 10 and skip 20 end the URL with "&take=10&skip=20".
	 * PostRepository.stripPagingParams removes these parameters along with the token.
	 */
	public static String getMyPostListUrl(int take, int skip) {
		return personalBaseUrl + "/Post/MyPostList" + "?"
				+ appKeyParam
				+ "&accessToken="
				+ PostModule.getUser().AccessToken + "&take=" + take
				+ "&skip=" + skip;
	}

	/**
	 * postId is appended as given, without URL encoding.
	 */
	public static String getLikeUrl(String postId) {
		return personalBaseUrl + "/Post/Like" + "?"
				+ appKeyParam
				+ "&accessToken="
				+ PostModule.getUser().AccessToken + "&postId="
				+ postId;
	}
	
	public static String getUnlikeUrl(String postId) {
		return personalBaseUrl + "/Post/Unlike" + "?"
				+ appKeyParam
				+ "&accessToken="
				+ PostModule.getUser().AccessToken + "&postId="
				+ postId;
	}

	public static String getDislikeUrl(String postId) {
		return personalBaseUrl + "/Post/DisLike" + "?"
				+ appKeyParam
				+ "&accessToken="
				+ PostModule.getUser().AccessToken + "&postId="
				+ postId;
	}
	
	public static String getUndislikeUrl(String postId) {
		return personalBaseUrl + "/Post/UnDislike" + "?"
				+ appKeyParam
				+ "&accessToken="
				+ PostModule.getUser().AccessToken + "&postId="
				+ postId;
	}
	
	public static String getCommentsUrl() {
		return personalBaseUrl + "/Post/Comments" + "?"
				+ appKeyParam
				+ "&accessToken=" + PostModule.getUser().AccessToken;
	}
	
	public static String getCommentUrl() {
		return personalBaseUrl + "/Post/Comment" + "?"
				+ appKeyParam
				+ "&accessToken=" + PostModule.getUser().AccessToken;
	}
	
	public static String getSubCommentUrl() {
		return personalBaseUrl + "/Post/SubComment" + "?"
				+ appKeyParam
				+ "&accessToken=" + PostModule.getUser().AccessToken;
	}
		
	/**
	 * Builds the same URL as getCommentUrl.
	 */
	public static String getAddCommentUrl() {
		return personalBaseUrl + "/Post/Comment" + "?"
				+ appKeyParam
				+ "&accessToken=" + PostModule.getUser().AccessToken;
	}
	
	public static String getSubPhotoUrl() {
		return personalBaseUrl + "/Post/SubPhoto" + "?"
				+ appKeyParam
				+ "&appAccessToken=" + PostModule.getUser().AccessToken;
	}
	
	/**
	 * Uses appAccessToken like the photo upload and also adds the postId.
	 */
	public static String getSubVideoUrl(String postId) {
		return personalBaseUrl + "/Post/SubVideo" + "?"
				+ appKeyParam
				+ "&appAccessToken=" + PostModule.getUser().AccessToken+"&postId="+postId;
	}
	
	/**
	 * The access token, postId and socialPlatformId are appended in that order.
	 */
	public static String getShareUrl(String postId,String socialPlatformId) {
		return personalBaseUrl + "/Post/Share" + "?"
				+ appKeyParam
				+ "&accessToken=" + PostModule.getUser().AccessToken+"&postId="+postId+"&socialPlatformId="+socialPlatformId;
	}

	public static String getTaggedCommentDetailListUrl(int take, int skip) {
		return personalBaseUrl + "/Post/TaggedCommentDetailList" + "?"
				+ appKeyParam
				+ "&accessToken="
				+ PostModule.getUser().AccessToken + "&take=" + take
				+ "&skip=" + skip;
	}

	// post statistics
    public static String getPostStatisticUrl() {
        return personalBaseUrl + "/Post/PostStatistic" + "?"
                + appKeyParam
                + "&accessToken="
                + PostModule.getUser().AccessToken;
    }
	
}
