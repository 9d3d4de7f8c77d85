/*
 * Receives the server response to the PostApi.sharePost request from PostCardView.setShareData.
 * With no exception, onShareResult shows the share reward toast and posts a
 * WallEvents.PollErrorEvent on the default EventBus; otherwise it only logs the exception.
 * onShareSkipped does nothing.
 */
package com.norrolor.personal.widget;

import android.util.Log;

import de.greenrobot.event.EventBus;
import com.norrolor.android.ResponseListener;
import com.norrolor.personal.helper.RewardToasts;
import com.norrolor.personal.results.WallEvents;

class ShareResultCallback implements ResponseListener {
    final PostCardView outer;
    
    ShareResultCallback(PostCardView outer) {
        this.outer=outer;
    }
    
    @Override
    public void onSuccess(Exception e, Object o) {
        onShareSkipped(e, (String)o);
    }


    @Override
    public void onFailure(Exception e, Object o) {
        onShareResult(e, (String)o);
    }

    public void onShareResult(Exception e, String data) {
        if (e==null) {
             RewardToasts.showShareReward(data, outer.getContext());
             EventBus.getDefault().post(new WallEvents.PollErrorEvent());

        } else {
            Log.d("devtag", e.toString());
        }
    }

    public void onShareSkipped(Exception e, String data) {
    }
}
