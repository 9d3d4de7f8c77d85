package com.norrolor.melritix.jobs;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.PostListResult;
import com.norrolor.melritix.post.data.PostGroups.PostPageResult;
import com.norrolor.melritix.post.support.EventBusRegistrar;
import com.norrolor.melritix.post.support.PostRepository;
import com.norrolor.melritix.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Loads one page of the user's own posts and caches them through PostRepository.
 */
public class LoadPostsJob extends Job {

    private PostRepository postLoader;
    private int pageSize;
    private int page;
    private int requestCode;

    public LoadPostsJob(int pageSize, int page, int requestCode) {
        super(new Params(TimingConstants.jobPriority).requireNetwork());
        this.pageSize = pageSize;
        this.page = page;
        this.requestCode = requestCode;
        // Registered at construction so it receives PostListResult events. It unregisters when a
        // result tagged with its own hashCode arrives, when no such result is expected, or on cancel.
        EventBusRegistrar.register(this);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        String url = PostUrls.getMyPostListUrl(pageSize, page);
        // The repository is set up before the request. For page 0 the stored list is loaded first
        // and delivered through onEventMainThread.
        startLoading(url);
        Response<String> resp = Ion.with(PostModule.getContext()).load(url)
                .setHeader("Content-Type", "application/json").asString().withResponse().get();
        if (resp.getHeaders().code() != 200) {
            MyException e = MyException.parse(resp.getResult());
            EventBus.getDefault().post(new ErrorResult(e, requestCode));
        } else {
            storeResults(Post.deserilizeList(resp.getResult()));
            // The body is deserialized a second time for the event, separately from the list given
            // to storeResults.
            EventBus.getDefault().post(new PostPageResult(requestCode, pageSize, page, Post.deserilizeList(resp.getResult())));
        }
    }

    private void startLoading(String url) {
        postLoader = new PostRepository();
        // Paging parameters are stripped, so all pages of this list share one repository key.
        // hashCode tags the results as belonging to this job instance.
        postLoader.init(PostModule.getContext(), PostRepository.stripPagingParams(url), hashCode());
        if (page == 0)
            postLoader.loadFromDatabase();
        else
            EventBusRegistrar.unregister(this);
    }

    private void storeResults(ArrayList<Post> result) {
        // Page 0 clears the stored posts before saving, so the store is rebuilt from the first
        // page.
        if (page == 0) {
            postLoader.clearAsync();
        }
        postLoader.saveAsync(result);
    }

    public void onEventMainThread(PostListResult result) {
        // getPage is compared with hashCode, the tag passed to init.
        if (result.getPage() == hashCode()) {
            EventBus.getDefault().post(new PostPageResult(requestCode, pageSize, page, result.getPosts()));
            EventBusRegistrar.unregister(this);
        }
    }

    @Override
    protected void onCancel() {
        EventBusRegistrar.unregister(this);
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
