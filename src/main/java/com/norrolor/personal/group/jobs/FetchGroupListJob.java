/*
 * Fetches the user's group status, replaces the stored copy in GuildUserStatusStore and posts the
 * raw reply as a TokenHolder.
 */
package com.norrolor.personal.group.jobs;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.jobs.JobPriorities;
import com.norrolor.personal.group.dialog.GroupUrls;
import com.norrolor.personal.group.dialog.GuildUserStatusStore;
import com.norrolor.personal.group.model.TokenHolder;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.concurrent.atomic.AtomicInteger;

public class FetchGroupListJob extends Job{

    /**
     * Counts constructions of this class, and each job keeps its own number in sequence. If two
     * jobs are built with sequences 1 and 2 and the first runs afterwards, counter is 2, so it
     * returns without a request or event.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);
    private final int sequence = counter.incrementAndGet();
    public FetchGroupListJob() {
        super(new Params(JobPriorities.MEDIUM_PRIORITY));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // only the most recently created job does the request
        if ( sequence == counter.get()) {

        Response<String> response = Ion.with(MyApplication.getAppContext())
                    .load(GroupUrls.userStatusUri())
                    .addHeader("Content-Type", "application/json")
                    .asString()
                    .withResponse()
                    .get();

            if (response.getHeaders().code() != 200) {
                EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult())));
            }
            else {

                // Cleared before saving so nothing from an earlier status survives alongside the
                // new reply; both happen before the event, so subscribers reading the store see
                // the fresh data.
                GuildUserStatusStore.clearUserStatus(MyApplication.getAppContext());
                GuildUserStatusStore.saveUserStatus(MyApplication.getAppContext(), response.getResult());
                EventBusUtil.post(new TokenHolder(response.getResult()));
            }
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
