/*
 * Polls the main list every pollInterval with messageAdapter's first create date as the cursor and
 * offset 0, then reposts itself on countHandler.
 */
package com.norrolor.personal.chatroom;

class PollCountTask implements Runnable {
    final ChatroomFragment fragment;

    PollCountTask(ChatroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.messageService != null) {
            fragment.messageService.loadEarlierMessages(fragment.messageAdapter.getFirstCreateDate(), 15, 0);
            fragment.countHandler.postDelayed(this, fragment.pollInterval);
        }
    }

}
