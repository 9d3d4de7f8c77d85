package com.norrolor.melritix.service.inbox;

import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.utils.EventSubscriber;
import com.norrolor.melritix.listener.inbox.MessageResultListener;
import com.norrolor.melritix.messages.job.PostTextJob;
import com.norrolor.melritix.messages.job.UploadAttachmentJob;
import com.norrolor.melritix.messages.result.MessageResults;
import com.norrolor.melritix.web.EventBusUtil;

/**
 * Sends chat-room messages: text (Chat/Message) and files (Chat/Attachment). Both answer with a
 * MessageWrapper tagged with this hashCode.
 */
public class MessageSender extends EventSubscriber {

    private MessageResultListener view;

    public MessageSender(MessageResultListener view) {
        this.view = view;
    }

    public void sendText(String text, String lastMessageDateTime) {
        AppRuntime.getJobManager().addJob(new PostTextJob(text, lastMessageDateTime, hashCode()));
    }

    public void sendMedia(String title, String filePath, int type) {
        AppRuntime.getJobManager().addJob(new UploadAttachmentJob(title, type, hashCode(), filePath));
    }

    public void onEventMainThread(MessageResults.MessageResult event) {
        if (event.getIndex() == hashCode()) {
            view.onSuccess(event.getMessage());
        }
    }

    @Override
    public void onEventMainThread(ErrorResult event) {
        super.onEventMainThread(event);
        if (event.getCode() == hashCode()) {
            view.onError(event.getError());
        }
    }

    public void start() {
        EventBusUtil.register(this);
    }

    public void stop() {
        EventBusUtil.unregister(this);
    }
}
