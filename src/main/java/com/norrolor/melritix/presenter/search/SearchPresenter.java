/*
 * Fetches pages of a message thread for a user and type and feeds them to a ChatSyncListener.
 * search() queues a job tagged with this presenter's hashCode(), and the page handler accepts only
 * events carrying that tag. Page 0 replaces the shown messages and later pages append to them, and
 * then the more-pages state, total count and loading state are reported.
 */
package com.norrolor.melritix.presenter.search;

import android.text.TextUtils;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.job.message.FetchMessageThreadJob;
import com.norrolor.melritix.listener.conversation.ChatSyncListener;
import com.norrolor.melritix.messaging.result.MessageWrapperPage;
import com.norrolor.melritix.web.EventBusUtil;

public class SearchPresenter extends EventSubscriber{

    private ChatSyncListener view;
    
    public SearchPresenter(ChatSyncListener view) {
        this.view = view;
    }
    
    public void search(String username, String type, int page, int count) {
        // The job receives the arguments in the same order, followed by the tag.
        AppRuntime.getJobManager().addJob(new FetchMessageThreadJob(username, type, page, count, hashCode()));
    }
    
    public void onEventMainThread(MessageWrapperPage event) {
        if (event.getIndex()== hashCode()) {
            if (event.getPage() == 0) { 
                view.onMessagesLoaded(event.getMessage().getMessageList());
            }
            else {
                view.onMessagesAppended(event.getMessage().getMessageList());
            }
            // The if has no braces, so only the has-more call depends on empty text, and the
            // unread count and loading calls run on every matching page.
            if (TextUtils.isEmpty(event.getText()))
            view.onHasMoreChanged(event.getMessage().MessageList.size() >= event.getPageSize());
            view.onUnreadCount(event.getMessage().getTotalMessages());
            // With pageSize 20, a page of 20 messages gives true and a page of 12 gives false.
            view.onLoadingChanged(event.getMessage().MessageList.size() >= event.getPageSize());
        }  
    }
    
    @Override
    public void onEventMainThread(ErrorResult event) {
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
