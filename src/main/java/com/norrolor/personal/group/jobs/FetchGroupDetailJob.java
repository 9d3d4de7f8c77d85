/*
 * Fetches the rights for one group with a blocking, bodyless request to the rights URI and reports
 * them on the event bus. A 200 posts an IntegerList built from the raw reply body, leaving its
 * parsing to that class; other statuses post an ErrorResult parsed from the body.
 */
package com.norrolor.personal.group.jobs;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.jobs.JobPriorities;
import com.norrolor.personal.group.dialog.GroupUrls;
import com.norrolor.personal.group.model.IntegerList;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class FetchGroupDetailJob extends Job {

    private String groupId;

    public FetchGroupDetailJob(String groupId) {
        super(new Params(JobPriorities.MEDIUM_PRIORITY));
        this.groupId = groupId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

         Response<String> response = Ion.with(MyApplication.getAppContext())
                    .load(GroupUrls.rightsUri(groupId))
                    .addHeader("Content-Type", "application/json")
                    .asString()
                    .withResponse()
                    .get();

            if (response.getHeaders().code() != 200) {
                EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult())));
            }
            else {
                EventBusUtil.post(new IntegerList(response.getResult()));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Exceptions, such as a failed connection, end the job without a retry and without any
        // event.
        return false;
    }
}
