/*
 * Long-press callback for chat messages that keeps a reference to GuildChatFragment and takes no
 * action when a message is long-pressed.
 */
package com.norrolor.personal.group;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.chatroom.adapter.MessageAdapter;

class ChatroomMessageListener implements MessageAdapter.MessageLongPressListener {
    private final GuildChatFragment fragment;

    ChatroomMessageListener(GuildChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageLongPress(Message message) {
    }
}
