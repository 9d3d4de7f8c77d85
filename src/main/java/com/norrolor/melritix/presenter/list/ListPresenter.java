/*
 * Declares the post list requests a screen can make: paged loads filtered by keyword, content type
 * or verification, a page load, and a single post by id.
 */
package com.norrolor.melritix.presenter.list;

import com.norrolor.melritix.h.contract.Contracts;

public interface ListPresenter {

    void loadPostsByKeyword(int take, int skip, String keyword, Contracts.PostListView postListView);

    void loadPostsFiltered(int take, int skip, int contentType, String keyword, boolean isVerified, Contracts.PostListView view);

    void loadPosts(int take, int skip, int contentType, Contracts.PostListView view);

    void loadPostPage(int skip, int take, Contracts.PostListView view);

    void loadPostById(String messageId, Contracts.PostListView view);

    void unregister();

    void register();
}
