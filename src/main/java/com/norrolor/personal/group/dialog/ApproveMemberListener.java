/*
 * Dialog button handler that passes the chosen member's AppUserId to a CommentActionListener. The
 * member's IsApprove flag picks the callback: onTextSelected when it is set, onLinkClicked
 * otherwise.
 */
package com.norrolor.personal.group.dialog;

import android.content.DialogInterface;

import com.norrolor.melritix.basemodule.guildmodel.UserList;
import com.norrolor.personal.group.CommentActionListener;

final class ApproveMemberListener implements DialogInterface.OnClickListener {

    final UserList user;

    final CommentActionListener callback;

    ApproveMemberListener(UserList user, CommentActionListener callback) {
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (user.IsApprove)//delete
        {
            callback.onTextSelected(user.UserModel.AppUserId);
        } else//reject
        {
            callback.onLinkClicked(user.UserModel.AppUserId);
        }
    }
}
