/*
 * UploadCompleteEvent records whether an upload succeeded, exposed through isSuccess().
 */
package com.norrolor.personal.results;

public class UploadEvents {
	public static class UploadCompleteEvent {
		private boolean success;

		public UploadCompleteEvent(boolean success) {
			super();
			this.success = success;
		}

		public boolean isSuccess() {
			return success;
		}

	}
}
