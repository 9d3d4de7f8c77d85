/*
 * Receives the friend list for MessagingFriendListFragment. onSuccess and onFailure both pass the
 * list to the adapter's setFriends and hide the list's load-more spinner. Neither method checks
 * the error argument.
 */
package com.norrolor.personal;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.android.ResponseListener;

import java.util.ArrayList;
import java.util.List;

class FriendListRefreshCallback implements ResponseListener {
    final MessagingFriendListFragment fragment;
    FriendListRefreshCallback(MessagingFriendListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Exception err, Object extra) {
        handleFriendRefreshCompleted(err, (List<AppUserMessaging>) extra);
    }
    @Override
    public void onFailure(Exception err, Object extra) {
        handleFriendRefresh(err, (List<AppUserMessaging>) extra);
    }

    public void handleFriendRefresh(Exception err, List<AppUserMessaging> users)
    {
        // Requires an ArrayList or null. Any other List type fails the cast with
        // ClassCastException.
        fragment.friendAdapter.setFriends((ArrayList<AppUserMessaging>) users);
        if (fragment.listView != null) {
            fragment.listView.hideLoadMoreProgress();
        }
    }
    public void handleFriendRefreshCompleted(Exception err, List<AppUserMessaging> users)
    {
        // Same cast rule as handleFriendRefresh: a non-ArrayList list throws before the spinner is
        // hidden.
        fragment.friendAdapter.setFriends((ArrayList<AppUserMessaging>) users);
        if (fragment.listView != null) {
            fragment.listView.hideLoadMoreProgress();
        }
    }
}
