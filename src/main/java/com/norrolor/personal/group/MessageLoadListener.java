/*
 * Receives results of GuildChatFragment's messageSender. Loaded messages are added to the adapter
 * and the list jumps to position 0, which is the bottom in its reverse layout. A status callback
 * removes the message with the given id, and errors show a toast. Every callback hides the
 * progress bar that sending shows.
 */
package com.norrolor.personal.group;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.listener.chat.ChatHistoryListener;
import com.norrolor.personal.util.ToastUtil;

import java.util.List;

class MessageLoadListener implements ChatHistoryListener {
    private final GuildChatFragment fragment;

    MessageLoadListener(GuildChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessagesLoaded(List<Message> messages) {
        this.fragment.chatAdapter.addMessages(messages);
        fragment.messageList.scrollToPosition(0);
        this.fragment.hideProgress();
    }

    @Override
    public void onStatus(String messageId) {
        this.fragment.chatAdapter.removeMessageById(messageId);
        this.fragment.hideProgress();
    }

    @Override
    public void onError(MyException e) {
        ToastUtil.showError(e, fragment.getActivity());
        this.fragment.hideProgress();
    }
}
