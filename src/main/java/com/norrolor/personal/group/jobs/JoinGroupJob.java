/*
 * Joins a group by POSTing an empty JSON-typed body to the join URI for groupId, blocking until
 * the reply arrives. A 200 posts a KeyHolder with the joined groupId; anything else posts an
 * ErrorResult parsed from the body. ApplyGroupActionJob queues this job after a successful leave
 * when it has a pending group.
 */
package com.norrolor.personal.group.jobs;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.jobs.JobPriorities;
import com.norrolor.personal.group.dialog.GroupUrls;
import com.norrolor.personal.group.model.KeyHolder;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class JoinGroupJob extends Job {

    private String groupId;

    public JoinGroupJob(String groupId) {
        super(new Params(JobPriorities.MEDIUM_PRIORITY));
        this.groupId = groupId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

            Response<String> response = Ion.with(MyApplication.getAppContext())
                    .load("POST",GroupUrls.joinUri(groupId))
                    .addHeader("Content-Type", "application/json")
                    .setStringBody("")
                    .asString()
                    .withResponse()
                    .get();

            if (response.getHeaders().code() != 200) {
                EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult())));
            }
            else {
            EventBusUtil.post(new KeyHolder(groupId));
            }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false stops the queue from retrying after an exception, so a failed join
        // leaves no event.
        return false;
    }
}
