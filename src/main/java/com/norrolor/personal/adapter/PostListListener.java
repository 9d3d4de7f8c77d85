package com.norrolor.personal.adapter;

import com.norrolor.personal.Marker;

/**
 * Listener handed to the post card views
 */
class PostListListener implements Marker {

    /**
     * Keeps the adapter that created it and holds no other state.
     */
    final PostListAdapter2 adapter;

    PostListListener(PostListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
