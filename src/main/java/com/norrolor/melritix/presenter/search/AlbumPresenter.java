/*
 * Queues a job that fetches one page of user messages and passes the page, or an error, to a
 * UserListListener. The job carries this presenter's hashCode(), and both handlers ignore events
 * whose index or code differs, so several presenters can share one event bus. register() should be
 * called before loadItems() so the result can reach the handlers.
 */
package com.norrolor.melritix.presenter.search;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.job.message.FetchMessageListJob;
import com.norrolor.melritix.listener.conversation.UserListListener;
import com.norrolor.melritix.messaging.result.UserMessagingPage;
import com.norrolor.melritix.web.EventBusUtil;

public class AlbumPresenter extends EventSubscriber{

    private UserListListener view;
    
    public AlbumPresenter(UserListListener view) {
        this.view = view;
    }
    
    public void loadItems(int page, int count) {
        AppRuntime.getJobManager().addJob(new FetchMessageListJob(page, count, hashCode()));
    }
    
    @Override
    public void onEventMainThread(ErrorResult event) {
        super.onEventMainThread(event);
        if (event.getCode() == hashCode()) {
            view.onError(event.getError());
        }
    }
    
    public void onEventMainThread(UserMessagingPage event) {
        if (event.getIndex()== hashCode()) {
            // The first page is reported with true and every later page with false.
            if (event.getPage() == 0) {
                view.onUsersLoaded(event.getUserMessages(), true); 
            }
            else {
                view.onUsersLoaded(event.getUserMessages(), false);
            }
            
            // A full page means another may follow: with pageSize 20, 20 users gives true and 7
            // gives false.
            view.onLoadingChanged(event.getUserMessages().size() >= event.getPageSize());
        }  
    }

    public void register() {
        EventBusUtil.register(this);
    }

    public void unregister() {
        EventBusUtil.unregister(this);
    }

}
