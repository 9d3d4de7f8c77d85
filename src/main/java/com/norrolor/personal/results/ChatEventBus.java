/*
 * MessageEvent carries a single message string, which is set only in its constructor.
 */
package com.norrolor.personal.results;

public class ChatEventBus {
	public static class MessageEvent {
		private String message;

		public MessageEvent(String message) {
			super();
			this.message = message;
		}

		public String getMessage() {
			return message;
		}

	}
}
