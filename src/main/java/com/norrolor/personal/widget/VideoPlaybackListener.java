/*
 * Each time the player reports that it is playing, queues a PostViewJob for the owner's current
 * post on the app's job manager; pauses are ignored.
 */
package com.norrolor.personal.widget;

import com.norrolor.exoplayer.playerhelper.ExoPlayerView;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.jobs.PostViewJob;

class VideoPlaybackListener implements ExoPlayerView.PlayingChangeListener {

    final CommentHeaderView owner;

    VideoPlaybackListener(CommentHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public void onPlaying() {
        // Runs on every onPlaying, so resuming after a pause queues another job for the same post.
        MyApplication.getInstance().getJobManager().addJob(new PostViewJob(owner.post.PostId));
    }

    @Override
    public void onPaused() {

    }

}
