/*
 * Wraps the personal service's post endpoints: liking, disliking and reversing those on posts and
 * comments, deleting posts and comments, adding comments and sub-comments, poll votes, shares, and
 * listing and fetching posts. Each method builds a URL from baseUrl and fills a map with ids and
 * an access token read from TokenPrefs. It then passes the request to HttpClient2, whose listener
 * receives the parsed reply. The methods hold no state of their own, so they can be called in any
 * order. The token that is sent depends on what TokenPrefs holds at call time.
 */
package com.norrolor.personal.controller;

import android.content.Context;
import android.text.TextUtils;

import com.norrolor.android.HttpClient2;
import com.norrolor.android.HttpClient2.HttpMethod;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.basemodule.personalmodel.PollScore;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.AppConfig;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostApi {
	
	/**
	 * Built once when the class loads, from AppConfig's server, personal path and version, so
	 * later AppConfig changes are not picked up; every endpoint path is appended to it.
	 */
	private static final String baseUrl = AppConfig.getServerUrl() + AppConfig.getPersonalUrl() + "/" + AppConfig.getVersion() + "/";

	public static void likePost( Context ctx, ResponseListener<String> listener, String postId )
	{
		String url = baseUrl + "Post/Like?" ;
		
		Map<String, Object> params = new HashMap<String,Object>();
		params.put( "postId", postId );
		// The user's token is used when TokenPrefs reports one; otherwise the general access token
		// is sent, so the request carries a token either way.
		if (TokenPrefs.hasUserAccessToken(ctx)) {
			params.put( "accessToken",  TokenPrefs.getUserAccessToken(ctx) );
		}
		else {
			params.put( "accessToken",  TokenPrefs.getAccessToken(ctx) );
		}
		
		
		// Sent as a POST, with the reply handed to the listener as a String.
		HttpClient2.fetchWithParamsMethod(ctx, url, params, String.class, listener, HttpMethod.POST);
	}
	
	public static void likeComment( Context ctx, ResponseListener<String> listener, String commentId )
	{
		// Same token choice and POST as likePost, keyed by commentId instead of postId.
		String url = baseUrl + "Post/LikeComment?" ;
		
		Map<String, Object> params = new HashMap<String,Object>();
		params.put( "commentId", commentId );
		if (TokenPrefs.hasUserAccessToken(ctx)) {			
			params.put( "accessToken",  TokenPrefs.getUserAccessToken(ctx) );
		}
		else {
			params.put( "accessToken",  TokenPrefs.getAccessToken(ctx) );
		}

		HttpClient2.fetchWithParamsMethod(ctx, url, params, String.class, listener, HttpMethod.POST);
	}
	
	
	public static void unlikePost( Context ctx, ResponseListener<String> listener, String postId )
	{
		// Reverses likePost with the same parameters and token rule on a different path.
		String url = baseUrl + "Post/Unlike?" ;
		
		Map<String, Object> params = new HashMap<String,Object>();
		params.put( "postId", postId );
		if (TokenPrefs.hasUserAccessToken(ctx)) {			
			params.put( "accessToken",  TokenPrefs.getUserAccessToken(ctx) );
		}
		else {
			params.put( "accessToken",  TokenPrefs.getAccessToken(ctx) );
		}
		
		HttpClient2.fetchWithParamsMethod(ctx, url, params, String.class, listener, HttpMethod.POST);
	}
	
	
	public static void unlikeComment( Context ctx, ResponseListener<String> listener, String commentId )
	{
		// Reverses likeComment with the same commentId and token rule.
		String url = baseUrl + "Post/UnlikeComment?" ;
		
		Map<String, Object> params = new HashMap<String,Object>();
		params.put( "commentId", commentId );
		if (TokenPrefs.hasUserAccessToken(ctx)) {			
			params.put( "accessToken",  TokenPrefs.getUserAccessToken(ctx) );
		}
		else {
			params.put( "accessToken",  TokenPrefs.getAccessToken(ctx) );
		}
		
		HttpClient2.fetchWithParamsMethod(ctx, url, params, String.class, listener, HttpMethod.POST);
	}
	
	
	public static void dislikeComment( Context ctx, ResponseListener<String> listener, String commentId )
	{
		// Marks a comment disliked; undislikeComment reverses it with the same parameters.
		String url = baseUrl + "Post/DislikeComment?" ;
		
		Map<String, Object> params = new HashMap<String,Object>();
		params.put( "commentId", commentId );
		if (TokenPrefs.hasUserAccessToken(ctx)) {			
			params.put( "accessToken",  TokenPrefs.getUserAccessToken(ctx) );
		}
		else {
			params.put( "accessToken",  TokenPrefs.getAccessToken(ctx) );
		}
		
		HttpClient2.fetchWithParamsMethod(ctx, url, params, String.class, listener, HttpMethod.POST);
	}
	
	
	public static void undislikeComment( Context ctx, ResponseListener<String> listener, String commentId )
	{
		String url = baseUrl + "Post/UndislikeComment?" ;
		
		Map<String, Object> params = new HashMap<String,Object>();
		params.put( "commentId", commentId );
		if (TokenPrefs.hasUserAccessToken(ctx)) {			
			params.put( "accessToken",  TokenPrefs.getUserAccessToken(ctx) );
		}
		else {
			params.put( "accessToken",  TokenPrefs.getAccessToken(ctx) );
		}
		
		HttpClient2.fetchWithParamsMethod(ctx, url, params, String.class, listener, HttpMethod.POST);
	}
	
	
	
	// delete post
		public static void deletePost( final Context ctx, ResponseListener<String> listener, String postId )
		{
			
			// Only the app access token is sent here, with no fallback to the user or general
			// token as the other methods have.
			String url = baseUrl + "Post?" ;
			
			Map<String, Object> formMap = new HashMap<String,Object>();
			formMap.put( "postId", postId );
			formMap.put("appAccessToken",  TokenPrefs.getAppAccessToken(ctx) );
				
			// DELETE through request, passing the map and a null body argument.
			HttpClient2.request(ctx, url, HttpClient2.HttpMethod.DELETE, formMap, null, String.class, listener);
			
			
		}
		
		
 // list all comments
		
		public static void listComments( Context ctx, ResponseListener<List<Comment>> resp, String postId, int skip, int take) {
			
			String url = baseUrl + "Post/Comments?" ;

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("postId", postId );
			params.put("take", take );
			params.put("skip", skip );
			// Sends the user token when one is stored (the server marks the user's own and liked
			// comments by it), else the general access token. skip and take go through unchanged.
			params.put("accessToken",  TokenPrefs.getActiveAccessToken(ctx) );

			// CommentListType supplies the List<Comment> type so the reply parses into a list
			// rather than a single Comment.
			HttpClient2.fetchWithParamsTyped(ctx, url, params, new CommentListType(), resp);
		}		
				
	//add comment
		public static void addComment( Context ctx, ResponseListener<Comment> resp, String postId, String comment) {
			
			String url = baseUrl + "Post/Comment?" ;
			
			Map<String, Object> formMap = new HashMap<String,Object>();

			// This checks the stored user token for emptiness directly instead of calling
			// hasUserAccessToken; a null or empty user token falls through to the general token.
			if (!TextUtils.isEmpty(TokenPrefs.getUserAccessToken(ctx))) {
				formMap.put( "accessToken", TokenPrefs.getUserAccessToken(ctx) );
			}
			else {
				formMap.put( "accessToken", TokenPrefs.getAccessToken(ctx) );
			}
			
			
			formMap.put( "postId", postId );
			
			
			// The comment text travels in a JSON body under "Text", while the token and postId go
			// in the map.
			JsonObject params = new JsonObject();
			params.addProperty("Text", comment);       	

			// The reply is parsed as a Comment for the listener.
			HttpClient2.request(ctx, url, HttpClient2.HttpMethod.POST, formMap, params, Comment.class, resp);
		}
		
		
	
		
		
		//add sub comment
				public static void addSubComment( Context ctx, ResponseListener<Comment> resp, String postId, String commentId ,String comment) {
					
					// Works like addComment but also sends commentId alongside postId.
					String url = baseUrl + "Post/SubComment?" ;
					
					Map<String, Object> formMap = new HashMap<String,Object>();

					if (!TextUtils.isEmpty(TokenPrefs.getUserAccessToken(ctx))) {
						formMap.put( "accessToken", TokenPrefs.getUserAccessToken(ctx) );
					}
					else {
						formMap.put( "accessToken", TokenPrefs.getAccessToken(ctx) );
					}
					
					
					formMap.put( "postId", postId );
					formMap.put( "commentId", commentId );
					
					
					JsonObject params = new JsonObject();
					params.addProperty("Text", comment);       	

					HttpClient2.request(ctx, url, HttpClient2.HttpMethod.POST, formMap, params, Comment.class, resp);
				}
				
				
	
			  // delete comment 
		
		public static void deleteComment( Context ctx, ResponseListener<String> listen, String postId, String commentId) {
			
			String url = baseUrl + "Post/Comment?";
			Map<String,Object> map = new HashMap<String,Object>();
						
			// Token priority here is the app token first, then a non-empty user token, then the
			// general token, so the app token wins even when a user token is stored.
			if (TokenPrefs.hasAppAccessToken(ctx)) {
				map.put("accessToken", TokenPrefs.getAppAccessToken(ctx));
			}
			else if (!TextUtils.isEmpty(TokenPrefs.getUserAccessToken(ctx))) {
				map.put("accessToken", TokenPrefs.getUserAccessToken(ctx));
			}
			else {
				map.put("accessToken", TokenPrefs.getAccessToken(ctx));
			}

			map.put("postId", postId);
			map.put("commentId", commentId);
			
			HttpClient2.request(ctx, url, HttpClient2.HttpMethod.DELETE, map, null, String.class, listen);
		}
		
		
		
      // delete sub comment
		
		public static void deleteSubComment( Context ctx, ResponseListener<String> listen,String postId, String commentId, String subCommentId) {
			
			// Uses the same Post/Comment path and DELETE as deleteComment; the extra subCommentId
			// is what tells the two requests apart.
			String url = baseUrl + "Post/Comment?";
			Map<String,Object> map = new HashMap<String,Object>();
			
			if (TokenPrefs.hasAppAccessToken(ctx)) {
				map.put("accessToken", TokenPrefs.getAppAccessToken(ctx));
			}
			else if (!TextUtils.isEmpty(TokenPrefs.getUserAccessToken(ctx))) {
				map.put("accessToken", TokenPrefs.getUserAccessToken(ctx));
			}
			else {
				map.put("accessToken", TokenPrefs.getAccessToken(ctx));
			}
			
			
			
			map.put("postId", postId);
			map.put("commentId", commentId);
			map.put("subCommentId", subCommentId);
			
			HttpClient2.request(ctx, url, HttpClient2.HttpMethod.DELETE, map, null, String.class, listen);
		}
		
		


	      // select choice
		public static void selectPollChoice( Context ctx, ResponseListener<PollScore> scores, String postId, String pollChoiceId ) {

			// The choice is sent as a GET, and the reply parses into a PollScore for the listener.
			String url = baseUrl + "Post/selectChoice?";
			Map<String,Object> map = new HashMap<String,Object>();
			
			if (!TextUtils.isEmpty(TokenPrefs.getUserAccessToken(ctx))) {
				map.put( "accessToken", TokenPrefs.getUserAccessToken(ctx) );
			}
			else {
				map.put( "accessToken", TokenPrefs.getAccessToken(ctx) );
			}   
			

			map.put("postId", postId);
			map.put("pollChoiceId", pollChoiceId);
			

			HttpClient2.request(ctx, url, HttpClient2.HttpMethod.GET, map, null, PollScore.class, scores);
		}
	
	
	
	// share post
	public static void sharePost( Context ctx, ResponseListener<String> listener, String postId, int socialPlatformId )
	{
		String url = baseUrl + "Post/Share?" ;
		Map<String, Object> params = new HashMap<String,Object>();
		params.put( "postId", postId );
		// The platform id is turned into a String before it goes into the map, unlike the int
		// values put by listPosts.
		params.put( "socialPlatformId", String.valueOf(socialPlatformId) );
		
		if (TokenPrefs.hasUserAccessToken(ctx)) {
			params.put( "accessToken",  TokenPrefs.getUserAccessToken(ctx) );
		}
		else {
			params.put( "accessToken",  TokenPrefs.getAccessToken(ctx) );
		}
		
		
		// Shares go out as a GET, whereas likes and unlikes use POST.
		HttpClient2.fetchWithParamsMethod(ctx, url, params, String.class, listener, HttpMethod.GET);
	}
	
	
	// List Post
	public static void listPosts(final Context ctx, ResponseListener<List<Post>> resp, int skip, int take, int postType, String categoryId) {
		String url = baseUrl + "Post/List?";
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("take", take );
		params.put("skip", skip );
		// postType -1 and 255 send no postType filter
		if(postType != -1 && postType != 255)
			params.put("postType", postType );
		// categoryId is put even when null, since HashMap accepts null values; how a null is sent
		// depends on HttpClient2.
		params.put("categoryId", categoryId );
		
		if (TokenPrefs.hasUserAccessToken(ctx)) {
			params.put( "accessToken",  TokenPrefs.getUserAccessToken(ctx) );
		}
		else {
			params.put( "accessToken",  TokenPrefs.getAccessToken(ctx) );
		}
		
		// PostListType keeps the List<Post> type so Gson can build a list of posts.
		HttpClient2.fetchWithParamsTyped(ctx, url, params, new PostListType(), resp);
	}
		
	
	
	// getPost
	public static void getPost(Context ctx, ResponseListener<Post> resp, String postId) 
	{
		String url = baseUrl + "Post/Get?" ;
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("postId", postId );
		if (TokenPrefs.hasUserAccessToken(ctx)) {
			params.put( "accessToken",  TokenPrefs.getUserAccessToken(ctx) );
		}
		else {
			params.put( "accessToken",  TokenPrefs.getAccessToken(ctx) );
		}
		
		// A single Post class is enough here, so the untyped fetchWithParams is used instead of
		// the typed list call.
		HttpClient2.fetchWithParams(ctx, url, params, Post.class, resp);

	} 
	
}
