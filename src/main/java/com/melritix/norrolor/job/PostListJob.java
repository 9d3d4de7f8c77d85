/*
 * Fetches one page of posts for a group, filtered by keyword, on a job-queue worker and delivers
 * the result through the event bus. onRun issues a blocking HTTP GET and posts a PostListEvent on
 * status 200, or an ErrorResult built from the response body on any other status. Thrown errors go
 * to ErrorHandler and are never retried, because shouldReRunOnThrowable returns false.
 */
package com.melritix.norrolor.job;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.melritix.norrolor.polling.PollingModule;
import com.melritix.norrolor.common.ApiUrls;
import com.melritix.norrolor.common.ErrorHandler;
import com.melritix.norrolor.event.PostListEvent;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * <pre>
 *     功能说明：Job Queue 贴文列表工作
 * </pre>
 */
public class PostListJob extends Job {

    private String keyword;
    /**
     * Both are sent in the request and echoed in PostListEvent, so the view can tell which group
     * and page a list belongs to, such as page 2 of group 5.
     */
    private int groupId, pageIndex;
    private int presenterId;

    public PostListJob(String keyword, int groupId, int pageIndex, int requestId) {
        super(new Params(TimingConstants.jobPriority));
        this.keyword = keyword;
        this.groupId = groupId;
        this.pageIndex = pageIndex;
        // The requestId argument is stored as presenterId, the key the posting presenter compares
        // with its own hashCode.
        this.presenterId = requestId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // 抓贴文列表资料
        Response<String> response = Ion
                .with(PollingModule.getContext())
                .load(ApiUrls.buildQuizListUrl(groupId, pageIndex, keyword))
                .addHeader("Content-Type", "application/json")
                .asString()
                .withResponse()
                .get();

        // 若失败, 回传给 Presenter
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ErrorResult(exception, presenterId));
        }
        // 成功
        else {
            EventBus.getDefault().post(new PostListEvent(Post.deserilizeList(response.getResult()), groupId, pageIndex, presenterId));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        ErrorHandler.handleError(throwable);
        return false;
    }
}
