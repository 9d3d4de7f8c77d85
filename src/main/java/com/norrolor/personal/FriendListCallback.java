/*
 * Receives the suggested-users list for MessagingFriendListFragment. onSuccess and onFailure do
 * the same thing: they pass the list to the adapter's setSuggestedUsers and hide the list's
 * load-more spinner.
 */
package com.norrolor.personal;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.android.ResponseListener;

import java.util.ArrayList;
import java.util.List;

class FriendListCallback implements ResponseListener {
    final MessagingFriendListFragment fragment;
    FriendListCallback(MessagingFriendListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Exception err, Object extra) {
        handleFriendsCompleted(err, (List<AppUserMessaging>) extra);
    }
    @Override
    public void onFailure(Exception err, Object extra) {
        handleFriends(err, (List<AppUserMessaging>) extra);
    }

    public void handleFriends(Exception err, List<AppUserMessaging> users) {
        // The error is not checked before use. The List is cast to ArrayList, so a list of another
        // type would throw ClassCastException.
        fragment.friendAdapter.setSuggestedUsers((ArrayList<AppUserMessaging>) users);

        // The spinner is hidden only when listView is not null.
        if (fragment.listView != null) {
            fragment.listView.hideLoadMoreProgress();
        }
    }
    public void handleFriendsCompleted(Exception err, List<AppUserMessaging> users)
    {
        fragment.friendAdapter.setSuggestedUsers((ArrayList<AppUserMessaging>) users);
        if (fragment.listView != null) {
            fragment.listView.hideLoadMoreProgress();
        }
    }
}
