/*
 * Loads one page of groups filtered by status and posts the parsed list, or an error, through
 * EventBus.getDefault(), using the GroupResults event types rather than the shared ErrorResult. As
 * in the other fetch jobs, a static counter means a job only sends its request if no newer
 * instance has been constructed; a superseded job posts nothing.
 */
package com.norrolor.personal.group.jobs;

import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.jobs.JobPriorities;
import com.norrolor.personal.group.dialog.GroupUrls;
import com.norrolor.personal.group.model.GroupResults;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;

public class FetchGroupsByStatusJob extends Job{

    private int offset;
    private int limit;
    private Guild.GroupStatusType status;
    private static final AtomicInteger counter = new AtomicInteger(0);
    private final int sequence = counter.incrementAndGet();
    public FetchGroupsByStatusJob(int offset,int limit, Guild.GroupStatusType status){

        super(new Params(JobPriorities.MEDIUM_PRIORITY));
        this.offset = offset;
        this.limit = limit;
        this.status = status;
    }
    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // only the most recently created job does the request
        if ( sequence == counter.get()) {
        // Prefers the signed-in user's token and falls back to the general access token when no
        // user token is stored.
        String token = TokenPrefs.hasUserAccessToken(MyApplication.getAppContext()) ? TokenPrefs.getUserAccessToken(MyApplication.getAppContext()) : TokenPrefs.getAccessToken(MyApplication.getAppContext());

            Response<String> response = Ion.with(MyApplication.getAppContext())
                    .load(GroupUrls.groupsUri(token,limit,offset,status))
                    .addHeader("Content-Type", "application/json")
                    .asString()
                    .withResponse()
                    .get();

            if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new GroupResults.ErrorResult(exception));}
            else {
            // offset == 0 marks the first page to listeners: offset 0 gives true, offset 20 gives
            // false.
            EventBus.getDefault().post(new GroupResults.GuildListResult(Guild.toList(response.getResult()),offset == 0));
        }
        }
    }

    @Override
    protected void onCancel() {

    }
    @Override
    protected boolean shouldReRunOnThrowable(Throwable e) {
        // Unlike the other jobs, an exception is turned into a GroupResults.ErrorResult carrying
        // its message before the job is dropped, so listeners also hear of network failures.
        EventBus.getDefault().post(new GroupResults.ErrorResult(new MyException(e.getMessage())));

        return false;
    }
}
