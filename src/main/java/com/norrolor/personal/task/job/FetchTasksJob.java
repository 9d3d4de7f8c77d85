/*
 * Loads the task list from the server in a background job and reports the outcome through
 * EventBusUtil. onRun blocks on the Ion request. It then posts an ErrorResult built from the body
 * for any status other than 200, or a TaskListResult parsed from the body otherwise.
 */
package com.norrolor.personal.task.job;

import android.net.Uri;
import android.util.Log;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.jobs.JobPriorities;
import com.norrolor.personal.task.result.TaskListResult;
import com.norrolor.personal.task.url.TaskUrls;
import com.norrolor.personal.util.EventBusUtil;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class FetchTasksJob extends Job {

    public FetchTasksJob() {
        super(new Params(JobPriorities.HIGH_PRIORITY));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        String getTasksUrl = TaskUrls.buildTasksUrl();
        // The query holds the access token, so it is left out of the log
        Log.d("devlog", "get Task Url - " + Uri.parse(getTasksUrl).buildUpon().clearQuery().build());
        Future<Response<String>> future = Ion.with(MyApplication.getAppContext())
                .load(getTasksUrl)
                .addHeader("Content-Type", "application/json")
                .asString()
                .withResponse();

        // Waits for the response on the job's thread. If this throws, onRun ends without posting
        // any event, and because shouldReRunOnThrowable returns false the job is not retried.
        Response<String> response = future.get();
        if(response.getHeaders().code() != 200) {
            MyException ex = new MyException(response.getResult());
            EventBusUtil.post(new ErrorResult(ex));
        }
        else {
            EventBusUtil.post(new TaskListResult(response.getResult()));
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
