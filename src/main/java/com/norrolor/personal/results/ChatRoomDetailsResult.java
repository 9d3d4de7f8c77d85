package com.norrolor.personal.results;

/**
 * Raw JSON body of Chat/ChatRoomDetails, read by the guild screen header.
 */
public class ChatRoomDetailsResult {
	private String payload;

	public ChatRoomDetailsResult(String payload) {
		super();
		this.payload = payload;
	}

	public String getPayload() {
		return payload;
	}

}
