/*
 * Fetches one page of forums of a given Forum.Type, scoped by a forum id, and publishes it on the
 * event bus. The URI is built from type, page, page size and id; a 200 reply is turned into a list
 * by Forum.deserializeList and posted as a ForumListEvent with the same page, page size and
 * position, while any other status posts an ErrorResult parsed from the body.
 */
package com.norrolor.melritix.forum.job;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.forums.result.ForumListEvent;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.melritix.web.ForumUrls;
import com.norrolor.melritix.AppRuntime;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class ForumListJob extends Job {

    private String forumId;
    /**
     * Selects which listing the URI targets through ForumUrls.getForumTypeUri.
     */
    private Forum.Type type;
    private int page;
    private int pageSize;
    private int position;

    public ForumListJob(String forumId, Forum.Type type, int page, int pageSize, int position) {
        super(new Params(TimingConstants.jobPriority));
        this.forumId = forumId;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
        this.position = position;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // Blocking GET on the job's worker thread; a thrown exception ends the job with no retry
        // and no event.
        Response<String> response = Ion.with(AppRuntime.getContext())
                .load(ForumUrls.getForumTypeUri(type, page, pageSize, forumId))
                .addHeader(ForumUrls.headerContentType, ForumUrls.jsonMediaType)
                .asString().withResponse().get();

        if (response.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult()), position));
        } else {
            // page and pageSize are returned unchanged alongside the list, so the subscriber
            // learns which page arrived without tracking its own requests.
            EventBusUtil.post(new ForumListEvent(page, pageSize, position, Forum.deserializeList(response.getResult())));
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
