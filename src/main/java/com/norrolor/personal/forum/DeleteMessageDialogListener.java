/*
 * Dialog button handler that asks the owner's fragment presenter to load replies for the owner's
 * message id; which button was pressed is not checked.
 */
package com.norrolor.personal.forum;

import android.content.DialogInterface;

class DeleteMessageDialogListener implements DialogInterface.OnClickListener {

    final MessageActionListener owner;

    DeleteMessageDialogListener(MessageActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.postLoader.loadReplies(owner.message.getMessageId());
    }

}
