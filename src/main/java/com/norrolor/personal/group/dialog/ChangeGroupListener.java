/*
 * Positive-button handler for the change-group prompt. It queues an ApplyGroupActionJob on the
 * application's job manager, passing the id of the first group in the stored user status and then
 * the target group id.
 */
package com.norrolor.personal.group.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.norrolor.melritix.basemodule.guildmodel.GuildUserStatus;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.group.jobs.ApplyGroupActionJob;

final class ChangeGroupListener implements DialogInterface.OnClickListener {

    final Context context;

    final String groupId;

    ChangeGroupListener(Context context, String groupId) {
        this.context = context;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored group list must hold at least one group for get(0); GroupDialogs only opens
        // this dialog when that list is non-empty.
        GuildUserStatus guildUserStatus =
                GuildUserStatusStore.getUserStatus(context);
        MyApplication.getInstance().getJobManager().addJob(
                new ApplyGroupActionJob(
                        guildUserStatus.getGroupList().get(0).GroupId, groupId));
    }
}
