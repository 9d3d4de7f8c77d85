/*
 * Opens a conversation when a user in the friends grid is tapped, or shows the login dialog when
 * no user access token is stored.
 */
package com.norrolor.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.personalmessage.PersonalMessageActivity;

class FriendItemClickListener2 implements AdapterView.OnItemClickListener {
	final OneOnOneFriendsListFragment fragment;

	FriendItemClickListener2(OneOnOneFriendsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (TokenPrefs.hasUserAccessToken(fragment.getActivity())) {
			// Clears the tapped entry's unread count in emptyAdapter and redraws the grid before
			// the new screen opens.
			AppUserMessaging user1 = fragment.emptyAdapter.getItem(position);
			user1.TotalUnread = 0;
			fragment.emptyAdapter.notifyDataSetChanged();
			// The chosen user reaches PersonalMessageActivity through the app preferences under
			// the key app_user, not as an intent extra, so the string stored here is what that
			// screen reads.
			AppUserMessaging user = (AppUserMessaging) parent.getAdapter().getItem(position);
			AppContext.getInstance().getPrefs().putString("app_user", user.toString());
			Intent intent = new Intent(fragment.getActivity(), PersonalMessageActivity.class);
			fragment.startActivity(intent);
		} else {
			fragment.showLoginDialog();
		}
	}

}
