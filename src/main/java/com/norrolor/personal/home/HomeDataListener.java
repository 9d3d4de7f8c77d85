/*
 * Receives the home screen presenter's results. Two callbacks do work and the rest are empty:
 * showTopPosts hands songs to the music player and reveals its toggle button, and showPosts queues
 * a download job for each emoji-type post and stores the post list in the emoji cache.
 */
package com.norrolor.personal.home;

import com.norrolor.android.gcm.GcmConstants;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.view.PostListView;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.comment.emoji.EmojiCache;
import com.norrolor.personal.comment.emoji2.EmojiFetchJob;

import java.util.ArrayList;

class HomeDataListener implements PostListView {

    final HomeActivity activity;

    HomeDataListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void showPosts(ArrayList<Post> posts) {
        // Only posts whose Type equals the EMOJI media type are acted on, and each one gets its
        // own job.
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).Type == GcmConstants.MediaType.EMOJI.value()) {
                // The job is tagged with this listener's hashCode next to the post id.
                MyApplication.getInstance().getJobManager().addJob(new EmojiFetchJob(posts.get(i).PostId, this.hashCode()));
                // Saves the string form of the whole list, not just the matching post, each time
                // an emoji post is found.
                EmojiCache.savePostList(activity.getApplicationContext(), posts.toString());
            }
        }

    }

    @Override
    public void showPost(Post post) {
    }

    @Override
    public void showError(MyException error) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void appendPosts(ArrayList<Post> posts) {
    }

    @Override
    public void showTopPosts(ArrayList<Post> posts) {
        // An empty list leaves the toggle button hidden and the player unchanged.
        if (!posts.isEmpty()) {
            activity.showToggleButton();
            activity.musicPlayerView.setSongs(posts);
        }
    }
}
