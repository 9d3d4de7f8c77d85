/*
 * Handles taps on chat messages: tapping a message puts a mention of its sender into the keypad,
 * and tapping an avatar opens a personal message screen for that user; user-id taps do nothing.
 */
package com.norrolor.personal.chatroom;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.chatroom.listener.MessageActionListener;
import com.norrolor.personal.personalmessage.PersonalMessageActivity;

class ChatroomUserListener implements MessageActionListener {
    final ChatroomFragment fragment;

    ChatroomUserListener(ChatroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageClick(Message message) {
        fragment.keypadView.setText("@@@" + message.getUserModel().getName() + "## ");
    }

    @Override
    public void onUserIdClick(String userId) {
    }

    @Override
    public void onAvatarClick(AppUser appUser) {
        PersonalMessageActivity.start(fragment.getActivity(), appUser);
    }

}
