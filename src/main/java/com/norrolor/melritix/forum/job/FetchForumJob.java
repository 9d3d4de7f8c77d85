/*
 * Runs on the job queue to send a request, using ForumUrls.methodDelete and the forum search URI
 * for one forum, then reports the outcome on the event bus. A 200 status posts a ForumNameResult
 * carrying the same forum id and position; any other status posts an ErrorResult parsed from the
 * response body.
 */
package com.norrolor.melritix.forum.job;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.forums.result.ForumResults;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.melritix.web.ForumUrls;
import com.norrolor.melritix.AppRuntime;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class FetchForumJob extends Job {
    /**
     * Placed in the request URI and echoed back unchanged in the success event.
     */
    private String forumId;
    private int position;

    public FetchForumJob(String forumId, int position) {
        super(new Params(TimingConstants.jobPriority));
        this.forumId = forumId;
        this.position = position;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // The call to get() blocks this worker thread until the request completes; a network
        // failure throws out of onRun, so no event is posted by this job.
        Response<String> response = Ion.with(AppRuntime.getContext())
                .load(ForumUrls.methodDelete, ForumUrls.getForumSearchUri(forumId))
                .addHeader(ForumUrls.headerContentType, ForumUrls.jsonMediaType)
                .setStringBody("")
                .asString().withResponse().get();

        // Only exactly 200 counts as success; a 204, for example, takes this branch and its body
        // goes to MyException.parse.
        if (response.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult()), position));
        } else {
            EventBusUtil.post(new ForumResults.ForumNameResult(forumId, position));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means a thrown exception is not retried.
        return false;
    }
}
