/*
 * Hides the soft keyboard for the reply input view when the user taps Cancel in the reply dialog,
 * using the context and view kept by the shared options listener.
 */
package com.norrolor.personal.comment.dialog;

import android.content.DialogInterface;

import com.norrolor.personal.helper.AppUtils;

class CancelReplyClickListener implements DialogInterface.OnClickListener {
    final CommentOptionsClickListener clickListener;

    CancelReplyClickListener(CommentOptionsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.hideKeyboard(clickListener.context, clickListener.dialogView);
    }
}
