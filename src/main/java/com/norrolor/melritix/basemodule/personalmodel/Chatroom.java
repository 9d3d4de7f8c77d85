package com.norrolor.melritix.basemodule.personalmodel;

import com.norrolor.melritix.basemodule.model.AppUser;

/**
 * A chat room row of the forum list (Forum/List with ForumType 1), parsed from the same JSON as
 * Forum but keeping only what the chat room list shows. Creator is parsed as an AppUser.
 */
public class Chatroom {

	public String ForumId;
	public String Title;
	public String ThumbnailUrl;
	public AppUser Creator;
	public String LastMessageDate;
	public int TotalMessages;
	public int TotalParticipants;
}
