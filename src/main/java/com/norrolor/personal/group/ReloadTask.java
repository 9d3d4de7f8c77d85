/*
 * One poll step: a non-refresh loadMessages. RefreshMessagesCallback schedules the next run.
 */
package com.norrolor.personal.group;

class ReloadTask implements Runnable {

    final GuildMessageFragment fragment;

    ReloadTask(GuildMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadMessages(false);
    }
}
