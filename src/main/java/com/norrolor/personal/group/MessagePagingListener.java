/*
 * Receives results of GuildChatFragment's paging presenter. Received and appended messages go into
 * the adapter, and appended ones also scroll the list to the first new item. onLoadingChanged
 * switches the endless scroll listener on or off and ends its loading state.
 */
package com.norrolor.personal.group;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.listener.chat.ChatUpdateListener;
import com.norrolor.personal.util.ToastUtil;

import java.util.List;

class MessagePagingListener implements ChatUpdateListener {
    private final GuildChatFragment fragment;

    MessagePagingListener(GuildChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessagesReceived(List<Message> messages) {
        this.fragment.chatAdapter.addMessages(messages);
        this.fragment.hideProgress();
    }

    @Override
    public void onMessagesAppended(List<Message> messages) {
        this.fragment.chatAdapter.addMessages(messages);
        // The scroll target is the old item count. For example, 30 items after adding 15 gives
        // position 15.
        this.fragment.messageList.scrollToPosition(this.fragment.chatAdapter.getItemCount() - messages.size());
    }

    @Override
    public void onLoadingChanged(boolean interruptActive) {
        // The flag passed in decides whether further load-more requests are allowed.
        this.fragment.scrollListener.setEnabled(interruptActive);
        this.fragment.scrollListener.finishLoading();
        this.fragment.hideProgress();
    }

    @Override
    public void onError(MyException e) {
        ToastUtil.showError(e, fragment.getActivity());
    }
}
