/*
 * Completion callback handed to AudioPlayer.play; when a clip ends it clears the playing mark in
 * both the message list and the featured strip.
 */
package com.norrolor.personal.chatroom;

import com.norrolor.callback.VoidCallback;

class ChatroomRefreshListener implements VoidCallback {
    final ChatroomFragment fragment;

    ChatroomRefreshListener(ChatroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.messageAdapter.clearPlayingMessage();
        fragment.featuredAdapter.stopVoicePlaying();
    }
}
