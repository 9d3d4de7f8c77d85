/*
 * Tap on the see more header in GuildMessageFragment, which asks for the next page of older
 * messages.
 */
package com.norrolor.personal.group;

import android.view.View;

class SeeMoreClickListener implements View.OnClickListener {

    final GuildMessageFragment fragment;

    SeeMoreClickListener(GuildMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadOlderMessages();
    }
}
