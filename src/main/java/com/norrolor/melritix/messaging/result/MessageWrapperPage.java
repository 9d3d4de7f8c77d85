/*
 * Pairs a MessageWrapper and a text value with the page number, page size and request index that
 * PageResult keeps.
 */
package com.norrolor.melritix.messaging.result;

import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.melritix.result.PageResult;

public class MessageWrapperPage extends PageResult {

    private MessageWrapper message;
    private String text;

    /**
     * The paging values go to PageResult, and only the wrapper and the text are stored here.
     */
    public MessageWrapperPage(int page, int pageSize, int requestIndex, MessageWrapper message, String text) {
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
