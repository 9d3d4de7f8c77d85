/*
 * Polls with featuredAdapter's first create date as the cursor, 15 items and offset 0, then
 * reposts itself on pollHandler until onPause removes it.
 */
package com.norrolor.personal.chatroom;

class PollMessagesTask implements Runnable {

    final ChatroomFragment fragment;

    PollMessagesTask(ChatroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.messageService != null) {
            fragment.messageService.loadLaterMessages(fragment.featuredAdapter.getFirstCreateDate(), 15, 0);
            fragment.pollHandler.postDelayed(this, fragment.pollInterval);
        }
    }

}
