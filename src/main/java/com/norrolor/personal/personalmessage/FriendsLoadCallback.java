/*
 * Applies friend-list results from the presenter to PersonaFriendsListFragment. Loaded users go
 * into the adapter. Loading changes update the endless list and the swipe-refresh spinner. Errors
 * become a toast.
 */
package com.norrolor.personal.personalmessage;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.listener.conversation.UserListListener;
import com.norrolor.personal.util.ToastUtil;

import java.util.List;

class FriendsLoadCallback implements UserListListener {
    final PersonaFriendsListFragment context;

    FriendsLoadCallback(PersonaFriendsListFragment context) {
        this.context = context;
    }

    @Override
    public void onUsersLoaded(List<AppUserMessaging> list, boolean flag) {
        // A true flag empties the adapter first, so the batch replaces the list instead of
        // extending it.
        if (flag)
            context.adapter.clear();
        context.adapter.addAll(list);
    }

    @Override
    public void onLoadingChanged(boolean flag) {
        // The flag is passed on as the has-more-pages state; the footer progress and the refresh
        // spinner are hidden in either case.
        context.listView.setHasMorePage(flag);
        context.listView.hideLoadMoreProgress();
        context.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(MyException myexception) {
        ToastUtil.showError(myexception, context.getActivity());
    }
}
