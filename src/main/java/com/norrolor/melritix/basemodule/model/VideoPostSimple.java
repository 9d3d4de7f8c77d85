package com.norrolor.melritix.basemodule.model;

/**
 * A video entry of Forum.VideoList: the id of the post that holds the video and its thumbnail.
 */
public class VideoPostSimple {

	public String PostId;
	public String ThumbnailUrl;

	public String getPostId() {
		return PostId;
	}

	public String getThumbnailUrl() {
		return ThumbnailUrl;
	}
}
