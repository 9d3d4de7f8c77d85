package com.norrolor.melritix.service.inbox;

import android.text.TextUtils;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.listener.inbox.InboxListener;
import com.norrolor.melritix.listener.inbox.ThreadListener;
import com.norrolor.melritix.messages.job.FetchPagedMessageJob;
import com.norrolor.melritix.messages.job.FetchReplyJob;
import com.norrolor.melritix.messages.result.PagedMessageResult;
import com.norrolor.melritix.messages.result.ReplyMessageResult;
import com.norrolor.melritix.web.EventBusUtil;

/**
 * Loads the chat room: earlier messages (Chat/List) go to the thread listener, later ones
 * (Chat/FeatureMessageList) to the inbox listener. Jobs carry this hashCode and results with another
 * index are dropped. An empty date asks for a page by skip; a date asks for what came after it (poll).
 */
public class MessageService extends EventSubscriber {

    private ThreadListener threadListener;
    private InboxListener inboxListener;

    public MessageService(ThreadListener threadListener, InboxListener inboxListener) {
        this.threadListener = threadListener;
        this.inboxListener = inboxListener;
    }

    public void loadEarlierMessages(String lastMessageDateTime, int take, int skip) {
        AppRuntime.getJobManager().addJob(new FetchReplyJob(lastMessageDateTime, take, skip, hashCode()));
    }

    public void loadLaterMessages(String lastMessageDateTime, int take, int skip) {
        AppRuntime.getJobManager().addJob(new FetchPagedMessageJob(lastMessageDateTime, take, skip, hashCode()));
    }

    /**
     * The jobs put take into the page slot and skip into the pageSize slot; text is the date sent.
     */
    public void onEventMainThread(ReplyMessageResult event) {
        if (event.getIndex() == hashCode()) {
            MessageWrapper wrapper = event.getMessage();
            if (!TextUtils.isEmpty(event.getText()) || event.getPageSize() == 0) {
                threadListener.onMessagesLoaded(wrapper.getMessageList());
            } else {
                threadListener.onMessagesAppended(wrapper.getMessageList());
            }
            if (TextUtils.isEmpty(event.getText()))
                threadListener.onHasMoreChanged(wrapper.getMessageList().size() >= event.getPage());
            threadListener.onUnreadCount(wrapper.getTotalMessages());
            threadListener.onLoadingChanged(false);
        }
    }

    public void onEventMainThread(PagedMessageResult event) {
        if (event.getIndex() == hashCode()) {
            MessageWrapper wrapper = event.getMessage();
            if (!TextUtils.isEmpty(event.getText()) || event.getPageSize() == 0) {
                inboxListener.onMessagesLoaded(wrapper.getMessageList());
            } else {
                inboxListener.onMessagesAppended(wrapper.getMessageList());
            }
            if (TextUtils.isEmpty(event.getText()))
                inboxListener.onHasMoreChanged(wrapper.getMessageList().size() >= event.getPage());
            inboxListener.onUnreadCount(wrapper.getTotalMessages());
            inboxListener.onLoadingChanged(false);
        }
    }

    /**
     * Both jobs share this index, so an error is reported once, to the thread listener.
     */
    @Override
    public void onEventMainThread(ErrorResult event) {
        super.onEventMainThread(event);
        if (event.getCode() == hashCode()) {
            threadListener.onError(event.getError());
        }
    }

    public void start() {
        EventBusUtil.register(this);
    }

    public void stop() {
        EventBusUtil.unregister(this);
    }
}
