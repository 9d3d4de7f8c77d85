/*
 * Requests pages of forums for a category and type and feeds them to a ForumListListener.
 * loadForums() queues a ForumListJob tagged with this presenter's hashCode(). The event handler
 * and the error handler act only on events carrying that tag. The presenter must be registered
 * with EventBusUtil before the results can reach it.
 */
package com.norrolor.melritix.presenter.thread;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.personalmodel.Forum;
import com.norrolor.melritix.forum.job.ForumListJob;
import com.norrolor.melritix.forums.result.ForumListEvent;
import com.norrolor.melritix.listener.forum.ForumListListener;
import com.norrolor.melritix.web.EventBusUtil;

public class ForumPresenter extends EventSubscriber {
    
    private ForumListListener view;
    
    public ForumPresenter(ForumListListener view) {
        this.view = view;
    }
    
    public void loadForums(String categoryId, int page, int count, Forum.Type type) {
        // The job receives type before page and count, which is not the order of this method's
        // parameters.
        AppRuntime.getJobManager().addJob(new ForumListJob(categoryId, type, page, count, hashCode()));
    }
    
    /**
     * Offset 0 replaces the list and any later page appends to it. Callers pass (take, skip), which
     * the job echoes as page and pageSize.
     */
    public void onEventMainThread(ForumListEvent event) {
        if (event.getIndex()== hashCode()) { 
            if (event.getPageSize() == 0) {
                view.onForumsLoaded(event.getForums());
            }
            else {
                view.onForumsAppended(event.getForums());
            }
            // The page value is the take: with a take of 20, 20 forums give true and 9 give false.
            view.onLoadingChanged(event.getForums().size() >= event.getPage());
            
        }
    }

    @Override
    public void onEventMainThread(ErrorResult event) {
        // Base handling runs for every error event before the tag check.
        super.onEventMainThread(event);
        if (event.getCode() == hashCode()) {
            view.onError(event.getError());
        }
    }

    public void register() {
        EventBusUtil.register(this);
    }

    public void unregister() {
        EventBusUtil.unregister(this);
    }

}
