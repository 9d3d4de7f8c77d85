/*
 * Click handler for the incoming bubble of a message with an attachment. It keeps the first
 * attachment's type, URL and id from bind time, and on click sends audio taps to onAudioClick and
 * photo taps to onPhotoClick on the view's attachment listener; other types, or a missing
 * listener, do nothing.
 */
package com.norrolor.personal.chatroom.message;

import android.view.View;

import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.basemodule.personalmodel.Message;

class SenderBubbleClickListener implements View.OnClickListener {

    final MessageView bubble;

    /**
     * Holds the id that MessageView chose, the ChatId or else the MessageId.
     */
    final String chatId;

    final int fileType;
    final String url;
    final Message message;

    SenderBubbleClickListener(MessageView bubble, int fileType, String url, String messageId, Message message) {


        this.bubble = bubble;

        this.fileType = fileType;
        this.url = url;

        this.chatId = messageId;

        this.message = message;
    }

    @Override
    public void onClick(View v) {

        if (GcmConstants.MediaType.isType(fileType, GcmConstants.MediaType.AUDIO)) {

            if (this.bubble.attachmentListener != null) {
                this.bubble.attachmentListener.onAudioClick(url, chatId);
            }
        } else if (GcmConstants.MediaType.isType(fileType, GcmConstants.MediaType.PHOTO)) {
            if (this.bubble.attachmentListener != null) {
                // The photo URL comes from the message's first attachment at click time, not from
                // the url field.
                this.bubble.attachmentListener.onPhotoClick(message.getAttachmentList().get(0).Url, chatId);
            }
        }
    }
}
