/*
 * Confirms a removal from the dialog built by MessageLongClickListener. When the button is
 * pressed, it looks up the message at the stored list position and passes that message's id to
 * sendPresenter.loadDetail.
 */
package com.norrolor.personal.personalmessage;

import android.content.DialogInterface;

import com.norrolor.melritix.basemodule.personalmodel.Message;

class RemoveMessageClickListener implements android.content.DialogInterface.OnClickListener {
    final MessageLongClickListener outer;
    final int position;

    RemoveMessageClickListener(MessageLongClickListener messageLongClickListener, int position) {
         outer = messageLongClickListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        outer.context.sendPresenter.loadDetail(((Message) outer.context.listView.getItemAtPosition(position)).getMessageId());
    }
}
