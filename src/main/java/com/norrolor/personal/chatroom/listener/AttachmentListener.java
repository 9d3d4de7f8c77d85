/*
 * Receives photo and audio attachment taps from message bubbles, along with the message's id.
 */
package com.norrolor.personal.chatroom.listener;

public interface AttachmentListener {

    void onPhotoClick(String photoUrl, String messageId);

    void onAudioClick(String audioUrl, String messageId);
}
