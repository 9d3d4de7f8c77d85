/*
 * Holds one page of AppUserMessaging entries together with the page number, page size and request
 * index.
 */
package com.norrolor.melritix.messaging.result;

import com.norrolor.melritix.basemodule.model.AppUserMessaging;
import com.norrolor.melritix.result.PageResult;

import java.util.List;

public class UserMessagingPage extends PageResult {

    private List<AppUserMessaging> userMessages;
    /**
     * These three values are stored here as well as being passed to PageResult at the super call.
     */
    private int page;
    private int pageSize;
    private int requestIndex;

    public UserMessagingPage(List<AppUserMessaging> userMessages, int page, int pageSize, int requestIndex) {
        // The super call must come first in a Java constructor, so the paging values reach
        // PageResult before the list is stored.
        super(page, pageSize, requestIndex);
        this.userMessages = userMessages;
        this.page = page;
        this.pageSize = pageSize;
        this.requestIndex = requestIndex;
    }

    public List<AppUserMessaging> getUserMessages() {
        return userMessages;
    }
}
