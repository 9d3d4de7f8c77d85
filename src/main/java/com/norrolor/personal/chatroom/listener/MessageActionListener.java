/*
 * Receives taps on a message's sender name, comment text or sender avatar, as dispatched by
 * CommentClickListener.
 */
package com.norrolor.personal.chatroom.listener;

import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.personalmodel.Message;

public interface MessageActionListener {

    void onMessageClick(Message message);

    void onAvatarClick(AppUser user);

    void onUserIdClick(String appUserId);
}
