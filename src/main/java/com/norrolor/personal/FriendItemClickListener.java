/*
 * Handles a tap in the messaging friend list. It opens a chat with the tapped friend, or shows the
 * login dialog when no user access token is stored.
 */
package com.norrolor.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.usermodule.util.TokenPrefs;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final MessagingFriendListFragment fragment;
    FriendItemClickListener(MessagingFriendListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUserMessaging friend = (AppUserMessaging) parent.getAdapter().getItem(position);
        // A null item ends the click with no action.
        if (friend != null) {
            String userToken = TokenPrefs.getUserAccessToken(fragment.getActivity());
            if (TextUtils.isEmpty(userToken)) {
                fragment.showLoginDialog();
            } else {
                // After MessageActivity starts, the drawer closes and the adapter holder marks the
                // tapped position as selected. Each of these two steps is skipped when its field
                // is null.
                MessageActivity.start(fragment.getActivity(), friend);
                if (fragment.drawerLayout != null) {
                    fragment.drawerLayout.closeDrawer(fragment.drawerContent);
                }
                if (fragment.adapterHolder != null) {
                    fragment.adapterHolder.onIndexSelected(position);
                }
            }
        }
    }
}
