/*
 * Holds one page of Message objects together with a text value, on top of the paging data kept by
 * PageResult.
 */
package com.norrolor.melritix.messagelist.result;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.melritix.result.PageResult;

import java.util.List;

public class MessageListPage extends PageResult {

    private List<Message> messages;
    private String text;
    private boolean hasMore;

    public MessageListPage(int page, int pageSize, int requestIndex, List<Message> messages, String text, boolean hasMore) {
        // Page number, page size and request index are passed to PageResult, and this class stores
        // only the list, the text and the flag.
        super(page, pageSize, requestIndex);
        this.messages = messages;
        this.text = text;
        this.hasMore = hasMore;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public String getText() {
        return text;
    }

}
