/*
 * Queues post-loading jobs on the PostModule job manager, each tagged with this instance's
 * hashCode, and renders the results that come back over EventBus on the main thread. Each handler
 * ignores events whose request-code field does not equal hashCode. It then replaces, appends or
 * prepends posts on the view from the latest request. Handlers fire only between register and
 * unregister.
 */
package com.norrolor.melritix.presenter.list;

import de.greenrobot.event.EventBus;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.h.contract.Contracts;
import com.norrolor.melritix.jobs.GetPostDetailJob;
import com.norrolor.melritix.jobs.GetPostListJob;
import com.norrolor.melritix.jobs.LoadPostsJob;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.PostGroups;
import com.norrolor.melritix.post.support.EventBusRegistrar;

public class ListPresenterImpl implements ListPresenter {

    /**
     * Callback from the most recent request; results of earlier requests still in flight are
     * rendered here too.
     */
    private Contracts.PostListView view;

    @Override
    public void register() {
        EventBusRegistrar.register(this);
    }

    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadPostPage(int skip, int take, Contracts.PostListView view1) {
        setView(view1);
        PostModule.getJobManager().addJob(new LoadPostsJob(skip, take, this.hashCode()));
    }

    @Override
    public void loadPostById(String id, Contracts.PostListView view1) {
        setView(view1);
        PostModule.getJobManager().addJob(new GetPostDetailJob(id, this.hashCode()));
    }

    @Override
    public void loadPosts(int skip, int take, int contentType, Contracts.PostListView view1) {
        setView(view1);
        // Numbers are sent as strings, e.g. skip 0, take 10 and contentType 2 become "0", "10" and
        // "2".
        PostModule.getJobManager().addJob(new GetPostListJob(String.valueOf(skip), String.valueOf(take), this.hashCode(), String.valueOf(contentType)));
    }

    @Override
    public void loadPostsFiltered(int skip, int take, int contentType, String keyword, boolean isVerified, Contracts.PostListView view1) {
        setView(view1);
        PostModule.getJobManager().addJob(new GetPostListJob(String.valueOf(skip), String.valueOf(take), keyword, this.hashCode(), String.valueOf(contentType), String.valueOf(isVerified)));
    }

    @Override
    public void loadPostsByKeyword(int skip, int take, String keyword, Contracts.PostListView view1) {
        setView(view1);
        PostModule.getJobManager().addJob(new GetPostListJob(String.valueOf(skip), String.valueOf(take), keyword, this.hashCode()));
    }

    private void setView(Contracts.PostListView view1) {
        this.view = view1;
        // onFinish is called at request time, before the job is queued and before any result
        // arrives. A null view throws here.
        view1.onFinish();
    }

    public void onEventMainThread(PostGroups.PostBatch event) {
        if (this.hashCode() != event.getTotal()) return; // GetPostListJob fills (posts, take, skip, requestCode)
        // A pageSize of 0 replaces the list; any other value appends to it.
        if (event.getPageSize() == 0) {
            view.showPosts(event.getPosts());
        } else {
            view.appendPosts(event.getPosts());
        }
        // getPage 10 with 10 posts received gives true; with 4 posts received it gives false.
        boolean isOver = event.getPage() <= event.getPosts().size();
        view.setLoading(isOver);
    }

    public void onEventMainThread(PostGroups.PostListState event) {
        if (event.getTotal() != this.hashCode()) return; // GetPostListJob fills (posts, isFeatured, requestCode)
        // hasMore prepends the posts; otherwise the list is replaced.
        if (event.isHasMore())  view.prependPosts(event.getPosts());
        else view.showPosts(event.getPosts());
    }

    public void onEventMainThread(ErrorResult error) {
        // Unlike the comment presenter, errors here are filtered by request code, so failures from
        // other requesters never reach this view.
        if (error.getCode() != this.hashCode()) return;
        view.onError(error.getError());
    }

    public void onEventMainThread(PostGroups.PostPosition event) {
        if (event.getPosition() != this.hashCode()) return; // GetPostDetailJob fills (post, requestCode)
        view.addPost(event.getPost());
    }

    public void onEventMainThread(PostGroups.PostPageResult event) {
        if (this.hashCode() != event.getPage()) return; // LoadPostsJob fills (requestCode, take, skip, posts)
        // Here getTotal decides replace versus append, and getPageSize bounds isOver: pageSize 10
        // with 10 posts gives true.
        if (event.getTotal() == 0) {
            view.showPosts(event.getPosts());
        } else {
            view.appendPosts(event.getPosts());
        }
        boolean isOver = event.getPageSize() <= event.getPosts().size();
        view.setLoading(isOver);
    }
}
