package com.norrolor.personal.group;

class RefreshTask implements Runnable {

    final GuildChatFragment fragment;

    RefreshTask(GuildChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.messageFetcher != null) {

            fragment.messageFetcher.loadTasks(fragment.guild.GroupId, fragment
                    .chatAdapter.getFirstCreateDate(), 15, 0, false);
            // Reschedules itself after each load, so polling stops only once messageFetcher is null
            // when it runs.
            fragment.handler.postDelayed(this, fragment.refreshIntervalMs);
        }
    }
}
