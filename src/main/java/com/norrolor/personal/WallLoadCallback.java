/*
 * Applies post pages to WallFragment. onSuccess applies its posts only when no refresh is pending;
 * onFailure always applies them. Both stop the action-bar spinner afterwards.
 */
package com.norrolor.personal;

import android.util.Log;

import com.norrolor.android.AgmoLog;
import com.norrolor.android.ErrorHandler;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.Post;

import java.util.ArrayList;
import java.util.List;

class WallLoadCallback implements ResponseListener<List<Post>> {
    final WallFragment fragment;
    WallLoadCallback(WallFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Exception error, List<Post> posts) {
        Log.d("leston", "WallFragment - getData - onCachedLoad");
        // While a forced refresh is pending, results here are dropped and the spinner keeps
        // running.
        if (!fragment.refreshing) {
            handleWallPosts(error, posts);
            fragment.setRefreshing(false);
        }
    }
    @Override
    public void onFailure(Exception error, List<Post> posts) {
        Log.d("leston", "WallFragment - getData - onCompleted");
        handleWallPosts(error, posts);
        fragment.setRefreshing(false);
    }

    private void handleWallPosts(Exception error, List<Post> posts) {
        if (error == null) {
            // The first successful reply after forceRefresh empties the adapter and clears the
            // flag, so later replies merge into the new list.
            if(fragment.refreshing) {
                fragment.adapter.clear();
                fragment.refreshing = false;
            }

            if (posts != null) {
                fragment.adapter.mergePosts((ArrayList<Post>) posts);
                // A full page of 10 keeps load-more on. For example, 7 posts means the end was
                // reached.
                fragment.listView.setHasMorePage(posts.size() >= 10);
                fragment.listView.hideLoadMoreProgress();
            }

        } else {
            // On error the adapter keeps its posts and refreshing stays set.
            AgmoLog.logDebug(error.toString());
            ErrorHandler.handleError(fragment.getActivity(), error);
        }
    }
}
