/*
 * Leaves a group over HTTP on the job queue and reports the outcome on the event bus, optionally
 * chaining a join of another group. onRun blocks on a POST to the leave URI built from groupId and
 * the user access token. A non-200 reply becomes an ErrorResult. A success either queues a
 * JoinGroupJob for pendingGroupId or posts the stored number.
 */
package com.norrolor.personal.group.jobs;

import android.text.TextUtils;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.jobs.JobPriorities;
import com.norrolor.personal.group.dialog.GroupUrls;
import com.norrolor.personal.group.model.ValueHolder;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class ApplyGroupActionJob extends Job {

    private String groupId;
    private String pendingGroupId;
    /**
     * Default 99999 is kept by the two-string constructor; only the int constructor replaces it,
     * and it is posted only when no pending group is set.
     */
    private int fallbackId = 99999;

    public ApplyGroupActionJob(String groupId,int id){
        super(new Params(JobPriorities.MEDIUM_PRIORITY));
        this.groupId = groupId;
        this.fallbackId = id;
    }

    /**
     * Leave-then-join form: pendingGroupId names the group to join once leaving succeeds, and the
     * number posted on success becomes the leaving groupId instead.
     */
    public ApplyGroupActionJob(String groupId, String pendingGroupId) {
        super(new Params(JobPriorities.MEDIUM_PRIORITY));
        this.groupId = groupId;
        this.pendingGroupId = pendingGroupId;
        this.fallbackId = 99999;

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        String userToken = TokenPrefs.getUserAccessToken( MyApplication.getAppContext()) ;

        Response<String> response = Ion.with(MyApplication.getAppContext())
                .load("POST", GroupUrls.leaveGroupUri(groupId,userToken))
                .addHeader("Content-Type", "application/json")
                .setStringBody("")
                .asString()
                .withResponse()
                .get();

        if (response.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult())));
        }
        else {
            //Success leaving
            if (!TextUtils.isEmpty(pendingGroupId)) {
                // Null and empty pendingGroupId both go to the else branch. The join is queued as
                // its own job, so its result arrives later as a separate event.
                MyApplication.getInstance().getJobManager().addJob(new JoinGroupJob(pendingGroupId));
                EventBusUtil.post(new ValueHolder(groupId));//group id is the leaving groups id
            }
            else {
                EventBusUtil.post(new ValueHolder(fallbackId));
            }
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable e) {
        return false;
    }
}
