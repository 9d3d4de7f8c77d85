/*
 * POSTs an empty body to the role-user URI built from groupId, status and memberId, blocking on
 * the job thread, and posts the parsed member list on success. The UserListHolder pairs the
 * deserialized UserList with groupId so listeners can tell which group the list belongs to; a
 * non-200 reply posts an ErrorResult parsed from the body.
 */
package com.norrolor.personal.group.jobs;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.guildmodel.UserList;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.jobs.JobPriorities;
import com.norrolor.personal.group.dialog.GroupUrls;
import com.norrolor.personal.group.model.UserListHolder;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class FetchMembersJob extends Job{

    private String groupId;
    private String memberId;
    private String status;

    /**
     * Argument order is memberId, groupId, status, while the URI helper takes groupId, status,
     * memberId.
     */
    public FetchMembersJob(String memberId,String groupId,String status) {
        super(new Params(JobPriorities.MEDIUM_PRIORITY));
        this.memberId = memberId;
        this.groupId = groupId;
        this.status = status;
    }
    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Response<String> response = Ion.with(MyApplication.getAppContext())
                    .load("POST", GroupUrls.roleUserUri(groupId,status,memberId))
                    .addHeader("Content-Type", "application/json")
                    .setStringBody("")
                    .asString()
                    .withResponse()
                    .get();

            if (response.getHeaders().code() != 200) {
                EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult())));
            }
            else {
            EventBusUtil.post(new UserListHolder(groupId,UserList.deserialize(response.getResult())));
            }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // An exception from the request ends the job with no retry and no event.
        return false;
    }
}
