package com.norrolor.personal.group;

class RefreshTask implements Runnable {

    final GuildCommentFragment fragment;

    RefreshTask(GuildCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.messageLoader != null) {

            fragment.messageLoader.loadMessages(fragment.guild.GroupId, fragment
                    .adapter.getLatestDate(), 15, 0, false);
            // Reschedules itself after each load, so polling stops only once messageLoader is null
            // when it runs.
            fragment.handler.postDelayed(this, fragment.refreshInterval);
        }
    }
}
