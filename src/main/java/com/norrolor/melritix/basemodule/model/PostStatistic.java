/*
 * Four post-related counters kept in private fields, which Gson reads and writes by their exact
 * names; prase parses JSON into a new object and toGson writes it back.
 */
package com.norrolor.melritix.basemodule.model;

import com.google.gson.Gson;

public class PostStatistic {

	private int MyPostCount;
	private int MyCommentCount;
	private int TaggedMeCount;
	private int LikeMyPostCount;

	public String toGson() {
		final Gson g = new Gson();
		return g.toJson(this);
	}

	/**
	 * Returns null for null input, as Gson does, and leaves any counter missing from the JSON at
	 * 0.
	 */
	public static PostStatistic prase(final String js) {
		final Gson g = new Gson();
		return g.fromJson(js, PostStatistic.class);
	}

	public int getMyPostCount() {
		return MyPostCount;
	}

	public void setMyPostCount(final int myPostCount) {
		MyPostCount = myPostCount;
	}

	public int getMyCommentCount() {
		return MyCommentCount;
	}

	public void setMyCommentCount(final int myCommentCount) {
		MyCommentCount = myCommentCount;
	}

	public int getTaggedMeCount() {
		return TaggedMeCount;
	}

	public void setTaggedMeCount(final int taggedMeCount) {
		TaggedMeCount = taggedMeCount;
	}

	public int getLikeMyPostCount() {
		return LikeMyPostCount;
	}

	public void setLikeMyPostCount(final int likeMyPostCount) {
		LikeMyPostCount = likeMyPostCount;
	}
}
