/*
 * Makes the toolbar navigation icon of PersonaFriendsListActivity act like the back button by
 * forwarding clicks to onBackPressed.
 */
package com.norrolor.personal.personalmessage;

import android.view.View;

class FriendsListBackClickListener implements View.OnClickListener {
    final PersonaFriendsListActivity activity;

    FriendsListBackClickListener(PersonaFriendsListActivity personaFriendsListActivity) {
        activity = personaFriendsListActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
