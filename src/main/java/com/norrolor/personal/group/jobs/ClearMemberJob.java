/*
 * Removes a user from a group by POSTing an empty JSON-typed body to the kick URI built from
 * groupId and userId, blocking on the job thread until the reply arrives. A non-200 status posts
 * an ErrorResult parsed from the body; a 200 posts a TextHolder with the removed userId so
 * listeners can drop that member.
 */
package com.norrolor.personal.group.jobs;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.jobs.JobPriorities;
import com.norrolor.personal.group.dialog.GroupUrls;
import com.norrolor.personal.group.model.TextHolder;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class ClearMemberJob extends Job {

    private String groupId;
    private String userId;

    public ClearMemberJob(String groupId, String userId) {
        super(new Params(JobPriorities.MEDIUM_PRIORITY));
        this.groupId = groupId;
        this.userId = userId;
    }
    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

            Response<String> response = Ion.with(MyApplication.getAppContext())
                    .load("POST", GroupUrls.kickUri(groupId,userId))
                    .addHeader("Content-Type", "application/json")
                    .setStringBody("")
                    .asString()
                    .withResponse()
                    .get();
            if (response.getHeaders().code() != 200) {
                EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult())));
            } else {
                EventBusUtil.post(new TextHolder(userId));
            }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable e) {
        // Returning false means the queue does not run the job again after an exception, such as a
        // failed request, and no event is posted in that case.
        return false;
    }
}
