/*
 * Opens the chat screen for a tapped friend. The row is marked read, the friend's string form is
 * stored in the app cache under "app_user", and then PersonalMessageActivity starts.
 */
package com.norrolor.personal.personalmessage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.android.AppContext;

class FriendItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PersonaFriendsListFragment context;

    FriendItemClickListener(PersonaFriendsListFragment personaFriendsListFragment) {
        context = personaFriendsListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        context.adapter.markRead(position);
        // This must happen before startActivity, because PersonalMessageActivity and
        // PersonalMessageFragment deserialize this entry during creation. It overwrites any
        // earlier value.
        AppContext.getInstance().getCache().put("app_user", context.adapter.getItem(position).toString());
        context.startActivity(new Intent(context.getActivity(), PersonalMessageActivity.class));
    }
}
