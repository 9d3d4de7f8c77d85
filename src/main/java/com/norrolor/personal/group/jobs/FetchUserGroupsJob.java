/*
 * Fetches the user's group roles, stores the raw reply through GuildRolePrefs and posts it as a
 * GuildRoleList. The request has no body and blocks on the job thread. A non-200 status posts an
 * ErrorResult wrapping the raw body and returns before anything is stored, so previously saved
 * roles stay in place.
 */
package com.norrolor.personal.group.jobs;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.jobs.JobPriorities;
import com.norrolor.personal.group.dialog.GroupUrls;
import com.norrolor.personal.group.dialog.GuildRolePrefs;
import com.norrolor.personal.group.model.GuildRoleList;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class FetchUserGroupsJob extends Job {

    public FetchUserGroupsJob() {
        super(new Params(JobPriorities.MEDIUM_PRIORITY));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<String> response = Ion.with(MyApplication.getAppContext())
                    .load(GroupUrls.rolesUri())
                    .addHeader("Content-Type", "application/json")
                    .asString()
                    .withResponse()
                    .get();
            if (response.getHeaders().code() != 200) {
                MyException exception = new MyException(response.getResult());
                EventBusUtil.post(new ErrorResult(exception));
                return;
            }
            // Saved before the event is posted, so a subscriber reading GuildRolePrefs on the
            // event sees the new roles.
            GuildRolePrefs.saveGuildRole(MyApplication.getAppContext(), response.getResult());
            EventBusUtil.post(new GuildRoleList(response.getResult()));
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // No rerun after an exception, and no event is posted for it.
        return false;
    }
}
