/*
 * Holds a page of replies as a MessageWrapper together with a text value, on top of PageResult's
 * paging data. FetchReplyJob posts this type on success.
 */
package com.norrolor.melritix.messages.result;

import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.melritix.result.PageResult;

public class ReplyMessageResult extends PageResult {

    private MessageWrapper message;
    /**
     * Holds the thread id that FetchReplyJob passes in, not a message body.
     */
    private String text;

    public ReplyMessageResult(int page, int pageSize, int requestIndex, MessageWrapper message, String text) {
        super(page, pageSize, requestIndex);
        this.message = message;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public MessageWrapper getMessage() {
        return message;
    }

}
