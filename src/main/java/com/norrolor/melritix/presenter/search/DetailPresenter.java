/*
 * Sends a message or removes one through queued jobs and routes the outcome to a
 * ConversationListener. Both jobs carry this presenter's hashCode(), and only events tagged with
 * it are handled. A message result goes to onSuccess, a text result to onStatus and an error to
 * onError.
 */
package com.norrolor.melritix.presenter.search;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.job.message.DeleteMessageJob;
import com.norrolor.melritix.job.message.SendMessageJob;
import com.norrolor.melritix.listener.conversation.ConversationListener;
import com.norrolor.melritix.messaging.result.MessageWrapperResults;
import com.norrolor.melritix.web.EventBusUtil;

public class DetailPresenter extends EventSubscriber {
    
    private ConversationListener view;
    

    public DetailPresenter(ConversationListener view) {
        this.view = view;
    }
    
    public void submitReport(String from, String to, String message) {
        // The job takes the message first, then from and to, which is not this method's parameter
        // order.
        AppRuntime.getJobManager().addJob(new SendMessageJob(message, from, to, hashCode()));
    }
    
    public void loadDetail(String message) {
        // Queues a DeleteMessageJob for the given message, tagged like the send job.
        AppRuntime.getJobManager().addJob(new DeleteMessageJob(message, hashCode()));
    }
    
    public void onEventMainThread(MessageWrapperResults.MessageWrapperResult event) {
        if (event.getIndex() == hashCode()) {
            view.onSuccess(event.getMessage());
        }
    }

    public void onEventMainThread(MessageWrapperResults.StringResult event) {
        if (event.getIndex() == hashCode()) {
            view.onStatus(event.getText()); 
        }
    }

    @Override
    public void onEventMainThread(ErrorResult event) {
        // The base handling runs for every error event, and the code check then keeps errors from
        // other presenters' jobs away from this view.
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
