/*
 * Routes a tap on a message attachment to the owning view's AttachmentListener, calling the audio
 * or photo callback according to the stored file type. Any other type, or a view whose listener is
 * null at tap time, does nothing.
 */
package com.norrolor.personal.chatroom.message;

import android.view.View;

import com.norrolor.android.gcm.GcmConstants.FileType;

class AttachmentClickListener implements View.OnClickListener {


	final MessageFeaturedView view;
	final int fileType;
	final String url;
	final String id;

	AttachmentClickListener(MessageFeaturedView view, int fileType, String url, String id) {
		this.view = view;
		this.fileType = fileType;
		this.url = url;
		this.id = id;
	}

	@Override
	public void onClick(View v) {
		if ( FileType.matches(fileType, FileType.AUDIO) ) {
			// The listener is read when the tap happens, not when this object is built, so setting
			// it after binding still takes effect.
			if ( view.listener != null ) {
				view.listener.onAudioClick(url, id);
			}
		} else if ( FileType.matches(fileType, FileType.PHOTO) ) {
			if ( view.listener != null ) {
				view.listener.onPhotoClick(url, id);
			}
		}
	}


}
