package com.norrolor.personal.results;

/**
 * Raw JSON body posted by ChatMessagesJob. Stores the string as given.
 */
public class ChatMessagesResult {
	private String payload;

	public ChatMessagesResult(String payload) {
		super();
		this.payload = payload;
	}

}
