/*
 * Holds one page number with a copy of that page's posts. Because of the copy, a null list throws
 * NullPointerException at construction, and later edits to the source list are not seen.
 */
package com.norrolor.melritix.post.data;

import com.norrolor.melritix.basemodule.model.Post;

import java.util.ArrayList;

/**
 * PostListResult class
 */

public class PostListResult {
    private int page;
    private ArrayList<Post> posts;

    public PostListResult(int page, ArrayList<Post> posts) {
        this.page = page;
        this.posts = new ArrayList<>(posts);
    }

    public int getPage() {
        return page;
    }

    public ArrayList<Post> getPosts() {
        return posts;
    }
}
