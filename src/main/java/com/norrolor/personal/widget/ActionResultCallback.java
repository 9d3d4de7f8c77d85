/*
 * Listener for a share request made from a CommentHeaderView. On success it shows the share reward
 * toast and posts ShareEvents.ShareCompleted on the default EventBus.
 */
package com.norrolor.personal.widget;

import android.util.Log;

import com.norrolor.android.ResponseListener;
import com.norrolor.personal.events.ShareEvents;
import com.norrolor.personal.helper.RewardToasts;

import de.greenrobot.event.EventBus;

class ActionResultCallback implements ResponseListener<String> {

    final CommentHeaderView owner;

    ActionResultCallback(CommentHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Exception ex, String pushMsg) {
        // A success callback can still carry an exception; in that case no reward or event is
        // produced and the exception is only logged at debug level.
        if (ex == null) {
            RewardToasts.showShareReward(pushMsg, owner.getContext());
            EventBus.getDefault().post(new ShareEvents.ShareCompleted());
        } else {
            Log.d("dorian", ex.toString());
        }
    }

    @Override
    public void onFailure(Exception e, String errorMsg) {

    }

}
