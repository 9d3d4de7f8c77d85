/*
 * Positive-button handler for the join prompt. It shows the progress dialog, then calls
 * GroupController.leaveGroup with the target group id and a JoinGroupCallback that reads this
 * listener's fields.
 */
package com.norrolor.personal.group.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norrolor.personal.controller.GroupController;

final class JoinGroupListener implements DialogInterface.OnClickListener {

    final ProgressDialog progressDialog;

    final Context context;

    final String groupId;

    JoinGroupListener(ProgressDialog progressDialog, Context context, String groupId) {
        this.progressDialog = progressDialog;
        this.context = context;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        progressDialog.show();
        GroupController.leaveGroup(context, new JoinGroupCallback(this), groupId);
    }
}
