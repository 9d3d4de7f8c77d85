package com.norrolor.melritix.basemodule.personalmodel;

/**
 * A file attached to a chat message or a product. FileType tells photo from audio; Minute and
 * Second give the length of a voice clip.
 */
public class Attachment {

	public String Url;
	public String ThumbnailUrl;
	public int FileType;
	public int Minute;
	public int Second;
}
