package com.norrolor.melritix.forums.result;

import com.norrolor.melritix.basemodule.personalmodel.Forum;

import java.util.ArrayList;

/**
 * One page of forums from ForumListJob. page and pageSize are echoed from the request; index is
 * the hashCode of the presenter that queued the job, so other presenters can ignore the page.
 */
public class ForumListEvent {
    private int page;
    private int pageSize;
    private int index;
    private ArrayList<Forum> forums;

    public ForumListEvent(int page, int pageSize, int index, ArrayList<Forum> forums) {
        this.page = page;
        this.pageSize = pageSize;
        this.index = index;
        this.forums = forums;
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

    public ArrayList<Forum> getForums() {
        return forums;
    }
}
