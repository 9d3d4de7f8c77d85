package com.norrolor.melritix.basemodule.model;

/**
 * One file of a post (Post.FileList), e.g. a song.
 */
public class File {

	public String Url;
}
