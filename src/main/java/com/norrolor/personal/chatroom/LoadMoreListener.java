/*
 * Requests the next featured page when its last item shows, asking for 15 starting after the items
 * held: with 15 shown, the offset is 15.
 */
package com.norrolor.personal.chatroom;

import com.norrolor.personal.adapter.ChatMessageAdapter;

class LoadMoreListener implements ChatMessageAdapter.OnLastItemShownListener {
    final ChatroomFragment fragment;

    LoadMoreListener(ChatroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemShown() {
        fragment.messageService.loadLaterMessages("", 15, fragment.featuredAdapter.getCount());
    }
}
