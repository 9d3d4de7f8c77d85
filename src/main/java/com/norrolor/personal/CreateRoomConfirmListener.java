/*
 * Handles the create-room dialog's OK button: it trims the title typed into the fragment's
 * titleEdit and, if anything is left, calls fetchRoom with it, so a blank or whitespace-only title
 * closes the dialog without a request.
 */
package com.norrolor.personal;

import android.content.DialogInterface;
import android.text.TextUtils;

class CreateRoomConfirmListener implements DialogInterface.OnClickListener {
    final ChatroomListFragment owner;

    CreateRoomConfirmListener(ChatroomListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String forumName = owner.titleEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(forumName)) {
            owner.fetchRoom(forumName);
        }
    }
}
