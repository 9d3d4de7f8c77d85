package com.umeng;

import android.app.Activity;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.util.ShareHelper;

/**
 * Shares one post: its title, the share text built by ShareHelper, its web link and its first
 * photo (else the first photo of its first sub-post, else none).
 */
public class a_2 {

	/**
	 * Kept per instance, so the callback given to a(Activity, Post, callback) receives only its own
	 * results.
	 */
	private final com.umeng.b.g share = new com.umeng.b.g();

	/**
	 * The result goes to the callbacks registered on com.umeng.b.e_2.
	 */
	public static void a(Activity activity, Post post) {
		com.umeng.b.e_2.a(activity, post.Title, ShareHelper.buildShareText(post, activity), post.WebsiteLink,
				imageLink(post), true);
	}

	public void a(Activity activity, Post post, com.umeng.b.e_2.b_2 resultCallback) {
		share.a(activity, post.Title, ShareHelper.buildShareText(post, activity), post.WebsiteLink,
				imageLink(post), true, resultCallback);
	}

	private static String imageLink(Post post) {
		if (post.PhotoList != null && !post.PhotoList.isEmpty()) {
			return post.PhotoList.get(0).Url;
		}
		if (post.SubPostList != null && !post.SubPostList.isEmpty()
				&& post.SubPostList.get(0).PhotoList != null && !post.SubPostList.get(0).PhotoList.isEmpty()) {
			return post.SubPostList.get(0).PhotoList.get(0).Url;
		}
		return "";
	}
}
