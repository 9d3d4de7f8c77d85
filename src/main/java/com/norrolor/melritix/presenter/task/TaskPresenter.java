/*
 * Posts a message of a given type and id through a queued job and routes the results to a
 * ChatHistoryListener. The job carries this presenter's hashCode(), and events from other
 * presenters' jobs are dropped. A list result goes to onMessagesLoaded, an item result's text to
 * onStatus and a matching error to onError.
 */
package com.norrolor.melritix.presenter.task;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.listener.chat.ChatHistoryListener;
import com.norrolor.melritix.message.job.MessagePostJob;
import com.norrolor.melritix.messagelist.result.MessageListResults;
import com.norrolor.melritix.web.EventBusUtil;

public class TaskPresenter extends EventSubscriber {

    private ChatHistoryListener view;
    
    public TaskPresenter(ChatHistoryListener view) {
        this.view = view;
    }
    
    
    
    public void submitTask(String message, String type, String id) {
        // The job takes type and id before the message, unlike this method's parameter order.
        AppRuntime.getJobManager().addJob(new MessagePostJob(type, id, message, hashCode()));
    }
    
    public void onEventMainThread(MessageListResults.MessageListResult event) {
        if(event.getIndex() == hashCode()) {
            view.onMessagesLoaded(event.getMessages());
        }
    }

    public void onEventMainThread(MessageListResults.MessageListItem event) {
        if(event.getIndex() == hashCode()) {
            view.onStatus(event.getText());
        }
    }

    @Override
    public void onEventMainThread(ErrorResult event) {
        // Base handling runs first for every error event.
        super.onEventMainThread(event);
        if(event.getCode() == hashCode()) {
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
