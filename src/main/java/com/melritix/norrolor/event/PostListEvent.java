package com.melritix.norrolor.event;

import com.norrolor.melritix.basemodule.model.Post;

import java.util.ArrayList;

/**
 * One page of contest posts from PostListJob. groupId and pageIndex are echoed from the request.
 */
public class PostListEvent {
    private ArrayList<Post> posts;
    private int groupId;
    private int pageIndex;
    /**
     * Copied from the job. Subscribers compare it with their own hashCode and drop events meant
     * for others.
     */
    private int presenterId;

    public PostListEvent(ArrayList<Post> posts, int groupId, int pageIndex, int presenterId) {
        this.posts = posts;
        this.groupId = groupId;
        this.pageIndex = pageIndex;
        this.presenterId = presenterId;
    }

    public ArrayList<Post> getPosts() {
        return posts;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPresenterId() {
        return presenterId;
    }
}
