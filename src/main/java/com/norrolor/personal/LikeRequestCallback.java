/*
 * Handles the response to a share request sent from PhotoDetailFragment2. A response delivered
 * through onFailure runs onLiked: with no error it shows the share-reward toast for the post id,
 * posts a PollErrorEvent on the default EventBus and refreshes the post held in lastPost; with an
 * error it only logs it. onSuccess goes to onLikeSkipped, which does nothing.
 */
package com.norrolor.personal;

import android.util.Log;

import com.norrolor.android.ResponseListener;
import com.norrolor.personal.results.WallEvents.PollErrorEvent;
import com.norrolor.personal.helper.RewardToasts;

class LikeRequestCallback implements ResponseListener<String> {

    final PhotoDetailFragment2 owner;

    LikeRequestCallback(PhotoDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Exception error, String postId) {
        this.onLikeSkipped(error, postId);
    }

    @Override
    public void onFailure(Exception error, String postId) {
        this.onLiked(error, postId);
    }

    public void onLiked(Exception error, String postId) {
        if (error == null) {
            RewardToasts.showShareReward(postId, owner.getActivity());
            de.greenrobot.event.EventBus.getDefault().post(new PollErrorEvent());
            // ShareClickListener2 sets lastPost when the share starts, so this refreshes the
            // shared sub-post even if the selection has changed since.
            owner.refreshPost(PhotoDetailFragment2.lastPost.PostId);
        } else {
            Log.d("share_debug", error.toString());
        }
    }

    public void onLikeSkipped(Exception error, String postId) {

    }

}
