package com.norrolor.melritix.presenter.task;

import android.text.TextUtils;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.listener.chat.ChatUpdateListener;
import com.norrolor.melritix.message.job.MessageListJob;
import com.norrolor.melritix.messagelist.result.MessageListPage;
import com.norrolor.melritix.web.EventBusUtil;

public class TaskListPresenter extends EventSubscriber {

    private ChatUpdateListener view;
    
    public TaskListPresenter(ChatUpdateListener view) {
        this.view = view;
    }
    
    public void loadTasks(String type, String userToken, int page, int count, boolean isSent) {
        AppRuntime.getJobManager().addJob(new MessageListJob(type,userToken, page, count, isSent, hashCode()));
    }
    
    /**
     * Offset 0 replaces the messages and later offsets append. Callers pass the take as page and
     * the offset as count, so the event's page is the take and its page size the offset.
     */
    public void onEventMainThread(MessageListPage event) {
        if (event.getIndex()== hashCode()) {
            if (event.getPageSize() == 0) { 
                view.onMessagesReceived(event.getMessages());
            }
            else {
                view.onMessagesAppended(event.getMessages());
            }
            // The more-pages flag is updated only when the event has no text. When text is set,
            // the loading state stays as it was. A full page (size >= take) means another page
            // may exist.
            if (TextUtils.isEmpty(event.getText())) {
                view.onLoadingChanged(event.getMessages().size() >= event.getPage());
            }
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
