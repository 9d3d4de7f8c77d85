/*
 * Routes a toolbar navigation click into the activity's onBackPressed, the same path the back key
 * takes.
 */
package com.norrolor.personal.chatroom;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChatroomMessageActivity activity;

    BackClickListener(ChatroomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
