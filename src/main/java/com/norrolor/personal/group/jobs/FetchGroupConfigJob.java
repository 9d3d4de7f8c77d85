/*
 * Downloads group settings, saves them through GuildSettingStore and then posts a
 * GroupEventMarker, skipping the request when a newer instance exists.
 */
package com.norrolor.personal.group.jobs;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.jobs.JobPriorities;
import com.norrolor.personal.group.dialog.GroupUrls;
import com.norrolor.personal.group.dialog.GuildSettingStore;
import com.norrolor.personal.group.model.GroupEventMarker;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.concurrent.atomic.AtomicInteger;

public class FetchGroupConfigJob extends Job {

    /**
     * Shared by every instance of this class; it counts constructions, not runs. Example: jobs
     * built with sequence 1, 2 and 3 before any of them runs all see counter 3, so only the third
     * sends a request and the first two finish without any event.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);
    private final int sequence = counter.incrementAndGet();

    public FetchGroupConfigJob() {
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
                    .load(GroupUrls.settingsUri())
                    .addHeader("Content-Type", "application/json")
                    .asString()
                    .withResponse()
                    .get();
            if (response.getHeaders().code() != 200) {
                // The raw body is wrapped directly rather than passed through MyException.parse as
                // most sibling jobs do.
                MyException exception = new MyException(response.getResult());
                EventBusUtil.post(new ErrorResult(exception));
                return;
            }
            // Saved before the marker is posted, so a subscriber that reads the store on the
            // marker finds the new settings.
            GuildSettingStore.setSettings(MyApplication.getAppContext(), response.getResult());
            EventBusUtil.post(new GroupEventMarker());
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
