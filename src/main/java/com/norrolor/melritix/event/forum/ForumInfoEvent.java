package com.norrolor.melritix.event.forum;

import com.norrolor.melritix.basemodule.personalmodel.Forum;

/**
 * One forum with one page of its messages, from ForumInfoJob. page and pageSize are echoed from
 * the request; index is the hashCode of the presenter that queued the job.
 */
public class ForumInfoEvent {
    private Forum forum;
    private int page;
    private int pageSize;
    private int index;

    public ForumInfoEvent(Forum forum, int page, int pageSize, int index) {
        this.forum = forum;
        this.page = page;
        this.pageSize = pageSize;
        this.index = index;
    }

    public Forum getForum() {
        return forum;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getIndex() {
        return index;
    }
}
