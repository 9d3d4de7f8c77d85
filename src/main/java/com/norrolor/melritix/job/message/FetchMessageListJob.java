/*
 * Queued background job that loads one page of messaging users for a forum and publishes the
 * parsed list on the event bus. onRun builds the URL from forumId and page, blocks until the
 * response arrives, and posts either an ErrorResult or a UserMessagingPage. Nothing is returned to
 * the caller.
 */
package com.norrolor.melritix.job.message;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.messaging.result.UserMessagingPage;
import com.norrolor.melritix.web.ApiConstants;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.melritix.web.PostUrls;
import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.basemodule.model.MyException;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class FetchMessageListJob extends Job {
    private int forumId;
    private int page;
    /**
     * Not used in the request URL; it is only passed through to the posted events.
     */
    private int pageSize;

    public FetchMessageListJob(int forumId, int page, int pageSize) {
        super(new Params(TimingConstants.jobPriority));
        this.forumId = forumId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        String url = PostUrls.getAppUsersUri(forumId, page);
        Response<String> r = Ion.with(AppRuntime.getContext()).load(url)
                .addHeader(ApiConstants.headerContentType, ApiConstants.jsonMediaType)
                .asString().withResponse().get();

        if (r.getHeaders().code() != 200) {
            // On any non-200 status, the parsed body is posted as an error tagged with pageSize,
            // and no page event follows.
            EventBusUtil.post(new ErrorResult(MyException.parse(r.getResult()), pageSize));
            return;
        }

        EventBusUtil.post(new UserMessagingPage(AppUserMessaging.toList(r.getResult()), page, forumId, pageSize));
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means an exception thrown during the blocking request is not retried,
        // and no event is posted for it.
        return false;
    }
}
