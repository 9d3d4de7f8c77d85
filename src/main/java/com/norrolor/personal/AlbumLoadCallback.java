/*
 * Receives post-list responses for a PhotoAlbumFragment and passes them to its showPosts, sharing
 * the fragment's isFirstPage flag and loadedCount. onSuccess only fills an album that is still
 * empty and marks that page as first. onFailure, with a null error, clears a first page before
 * appending, and counts the added posts.
 */
package com.norrolor.personal;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.Post;

import java.util.List;

 class AlbumLoadCallback implements ResponseListener<List<Post>> {

    final PhotoAlbumFragment owner;

    AlbumLoadCallback(PhotoAlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Exception error, List<Post> posts ) {

        boolean hasNoError = error == null;
        boolean hasActivity = owner.getActivity() != null;

        // The non-short-circuit & evaluates both flags; the body runs only with no error and an
        // attached activity.
        if ( hasNoError & hasActivity ) {

            if (!posts.isEmpty() && owner.adapter.getCount() == 0) {
                owner.isFirstPage = true;
                owner.showPosts(posts);
            }


        }

    }

    @Override
    public void onFailure(Exception error, List<Post> posts) {

        boolean hasNoError = error == null;
        boolean hasActivity = owner.getActivity() != null;

        if ( hasNoError & hasActivity ) {
            if (posts != null && !posts.isEmpty()) {
                if (owner.isFirstPage) {
                    owner.adapter.clear();
                    owner.isFirstPage = false;
                }

                owner.loadedCount += posts.size();

                owner.showPosts(posts);
            }
        }


    }


}
