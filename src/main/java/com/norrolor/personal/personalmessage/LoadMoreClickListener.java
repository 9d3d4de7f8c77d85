/*
 * Handles taps on the load-more header by searching the next 30 messages for the chat user, offset
 * by the adapter count; for example, 60 loaded messages request from 60.
 */
package com.norrolor.personal.personalmessage;

import android.view.View;

class LoadMoreClickListener implements android.view.View.OnClickListener {

    final PersonalMessageFragment context;

    LoadMoreClickListener(PersonalMessageFragment personalMessageFragment) {
        context = personalMessageFragment;
    }

    @Override
    public void onClick(View view) {
        context.messagePresenter.search(context.user.AppUserId, "", 30, context.adapter.getCount());
    }
}
