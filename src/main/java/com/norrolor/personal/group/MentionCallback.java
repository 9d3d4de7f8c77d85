/*
 * Message actions for GuildChatFragment's chat list. Tapping a message puts an @@@name## mention
 * of its author into the comment box, replacing whatever was typed, and tapping an avatar opens
 * PersonalMessageActivity for that user. User-id taps do nothing.
 */
package com.norrolor.personal.group;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.chatroom.listener.MessageActionListener;
import com.norrolor.personal.personalmessage.PersonalMessageActivity;

class MentionCallback implements MessageActionListener {

    final GuildChatFragment fragment;

    MentionCallback(GuildChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageClick(Message msg) {
        fragment.commentBox.setText("@@@" + msg.getUserModel().getName() + "## ");
    }

    @Override
    public void onUserIdClick(String userId) {
        //not implemented
    }

    @Override
    public void onAvatarClick(AppUser mUserModel) {
        PersonalMessageActivity.start(fragment.getActivity(), mUserModel);
    }
}
