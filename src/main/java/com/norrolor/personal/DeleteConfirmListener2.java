/*
 * Runs when the remove button of the comment dialog is pressed. It stores a cancelable progress
 * dialog on the fragment, picks the id to delete and passes a DeleteCallback to
 * MessageController.deleteMessage; that callback later dismisses the dialog.
 */
package com.norrolor.personal;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.controller.MessageController;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final MessageLongClickListener outer;
    final Message message;
    DeleteConfirmListener2(MessageLongClickListener outer, Message message) {
        this.outer = outer;
        this.message = message;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.fragment.progressDialog = ProgressDialog.show(outer.fragment.getActivity(), "", outer.fragment.getString(R.string.loading),
                false, true);

        // ChatId wins over MessageId. If both are empty, the id stays empty and the delete request
        // is still sent.
        String id = "";
        if (!TextUtils.isEmpty(message.ChatId)) {
            id = message.ChatId;
        } else if (!TextUtils.isEmpty(message.MessageId)) {
            id = message.MessageId;
        }
        MessageController.deleteMessage(outer.fragment.getActivity(), new DeleteCallback(this), id);
    }
}
