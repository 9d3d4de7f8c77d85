/*
 * On a tap on a chatroom cover, checks whether the room's creator email is non-empty and equals
 * the cached user email. If it does, it stores the room's ForumId in the static
 * ChatroomListFragment.forumId and opens the picker dialog through the adapter's static navigator.
 */
package com.norrolor.personal.adapter;

import android.text.TextUtils;
import android.view.View;

import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.personal.ChatroomListFragment;

class ChatroomAvatarClickListener implements View.OnClickListener {

    final int position;
    final ChatroomListAdapter adapter;

    @Override
    public void onClick(View v) {
        // The room is looked up when the tap happens, using the saved position, so it is whatever
        // room sits at that index after any re-sort. A null Creator throws a NullPointerException
        // here.
        if (!TextUtils.isEmpty(adapter.getChatroomAt(position).Creator.Email) && adapter.getChatroomAt(position).Creator.Email.equals(UserCache.getUserEmail(adapter.getContext()))) {
            ChatroomListFragment.forumId =  adapter.getChatroomAt(position).ForumId;
            ChatroomListAdapter.navigator.showPickerDialog();
        }

    }

    ChatroomAvatarClickListener(ChatroomListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
