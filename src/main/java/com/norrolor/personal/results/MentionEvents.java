/*
 * MentionEvent carries a mention string. Like, share, reply and comment are separate field-less
 * types told apart only by class.
 */
package com.norrolor.personal.results;

public class MentionEvents {
	public static class MentionEvent {
		private String mention;

		public MentionEvent(String mention) {
			super();
			this.mention = mention;
		}

		public String getMention() {
			return mention;
		}

	}

	public static class LikeEvent {

	}

	public static class ShareEvent {
	}

	public static class ReplyEvent {
	}

	public static class CommentEvent {
	}

}
