/*
 * Forwards the endless list's load-more request to PhotoAlbumFragment.loadPosts, which fetches the
 * page after the photos already shown.
 */
package com.norrolor.personal;

import com.norrolor.personal.widget.EndlessListView;

class LoadMoreListener3 implements EndlessListView.LoadMoreListener {

    final PhotoAlbumFragment owner;

    LoadMoreListener3(PhotoAlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.loadPosts();
    }
}
