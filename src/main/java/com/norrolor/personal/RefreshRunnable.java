package com.norrolor.personal;

/**
 * Poll step posted on CommentFragment's refreshHandler. Each run asks the fragment to load
 * messages newer than those shown.
 */
class RefreshRunnable implements Runnable {
    final CommentFragment fragment;
    RefreshRunnable(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadNewerMessages();
    }
}
