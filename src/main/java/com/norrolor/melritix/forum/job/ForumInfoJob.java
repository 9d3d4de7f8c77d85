/*
 * Loads one forum, with or without detail, for a given page and page size, and publishes the
 * result on the event bus. onRun builds the list URI from all four request fields, blocks on the
 * Ion call, and posts either a ForumInfoEvent holding the deserialized Forum plus the page, page
 * size and position, or an ErrorResult parsed from the body.
 */
package com.norrolor.melritix.forum.job;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.event.forum.ForumInfoEvent;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.melritix.web.ForumUrls;
import com.norrolor.melritix.AppRuntime;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class ForumInfoJob extends Job {
    private String forumId;
    private boolean withDetail;
    private int page;
    private int pageSize;
    /**
     * Caller-supplied value echoed in both the success and the error event, so the subscriber can
     * tell which request answered.
     */
    private int position;

    public ForumInfoJob(String forumId, boolean withDetail, int page, int pageSize, int position) {
        super(new Params(TimingConstants.jobPriority));
        this.forumId = forumId;
        this.withDetail = withDetail;
        this.page = page;
        this.pageSize = pageSize;
        this.position = position;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // No method or body is set, so Ion issues a GET; get() blocks until completion and any
        // thrown failure ends the job without retry or event.
        Response<String> response = Ion.with(AppRuntime.getContext())
                .load(ForumUrls.getForumListUri(forumId, page, pageSize, withDetail))
                .addHeader(ForumUrls.headerContentType, ForumUrls.jsonMediaType)
                .asString().withResponse().get();

        // Any status other than 200, including other 2xx codes, is treated as an error.
        if (response.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult()), position));
        } else {
            EventBusUtil.post(new ForumInfoEvent(Forum.deserialize(response.getResult()), page, pageSize, position));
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
