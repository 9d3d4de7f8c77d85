/*
 * When the exit dialog is confirmed, queues a group action job for the guild on the member screen.
 * The job runs on the application's job manager.
 */
package com.norrolor.personal.group;

import android.content.DialogInterface;

import com.norrolor.personal.MyApplication;
import com.norrolor.personal.group.jobs.ApplyGroupActionJob;

class GuildExitDialogListener implements DialogInterface.OnClickListener{

    private final GuildMemberActivity activity;

    GuildExitDialogListener(GuildMemberActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The guild id and the fixed action code are handed to ApplyGroupActionJob as they are;
        // the button that was pressed is not checked.
        MyApplication.getInstance().getJobManager().addJob(
            new ApplyGroupActionJob( activity.guild.GroupId, 99999 )
        );
    }
}
