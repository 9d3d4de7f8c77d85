/*
 * Opens the chat room message screen when the guild list header is tapped.
 */
package com.norrolor.personal.group;

import android.content.Intent;
import android.view.View;

import com.norrolor.personal.chatroom.ChatroomMessageActivity;

class ChatroomClickListener implements View.OnClickListener {
    private final GuildFragment fragment;

    ChatroomClickListener(GuildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The intent carries no extras, so the chat room screen needs nothing from this list.
        Intent intent = new Intent( fragment.getActivity(), ChatroomMessageActivity.class );
        fragment.startActivity( intent );
    }
}
