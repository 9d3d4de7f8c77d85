/*
 * Confirm button of the remove-message dialog: it shows a progress dialog on GuildMessageFragment
 * and queues a DeleteMessageJob for the message. A message with an empty MessageId is skipped
 * before any dialog appears.
 */
package com.norrolor.personal.group;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.group.jobs.DeleteMessageJob;

class RemoveConfirmListener implements DialogInterface.OnClickListener {

    final CommentLongClickListener outerListener;
    final Message message;

    RemoveConfirmListener(CommentLongClickListener outerListener, Message message) {
        this.outerListener = outerListener;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (TextUtils.isEmpty(message.MessageId)) {
            return;
        }
        // Stored on the fragment so that its MessageHolder event handler and onDestroy can close
        // it; the final true lets the user cancel the dialog.
        this.outerListener.fragment.progressDialog = ProgressDialog.show(this.outerListener.fragment.getActivity(), "",
                this.outerListener.fragment.getString(AppResources.StringIds.loading), false, true);
        if (!TextUtils.isEmpty(message.MessageId)) {
            MyApplication.getInstance().getJobManager().addJob(new DeleteMessageJob(message));
        }
    }
}
