/*
 * Holds a paged MessageWrapper together with a text value, on top of the paging data kept by
 * PageResult. FetchPagedMessageJob posts this type on success.
 */
package com.norrolor.melritix.messages.result;

import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.melritix.result.PageResult;

public class PagedMessageResult extends PageResult {

    private MessageWrapper message;
    /**
     * Filled with the thread text that the fetch job was given.
     */
    private String text;

    public PagedMessageResult(int page, int pageSize, int requestIndex, MessageWrapper message, String text) {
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
