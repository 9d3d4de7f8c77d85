/*
 * Contract the post list screen fulfils; PostCallbackAdapter calls it to replace, append, prepend
 * or add posts and to switch the loading and refresh indicators.
 */
package com.norrolor.melritix.view;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;

import java.util.ArrayList;

/**
 * PostListView interface
 */

public interface PostListView {
    void showLoading();
    void showPosts(ArrayList<Post> result);
    void showError(MyException e);

    void showPost(Post post);

    void setRefreshing(boolean isRefreshing);

    void hideLoading();

    void appendPosts(ArrayList<Post> result);

    void showTopPosts(ArrayList<Post> result);
}
