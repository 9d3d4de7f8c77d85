package com.norrolor.personal.photoalbum;

import com.norrolor.personal.photoalbum.adapter.PostAdapter;

class GridLoadMoreListener implements   PostAdapter.LoadMoreListener{

    final PhotoGridFragment fragment;

    GridLoadMoreListener(PhotoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The offset is the count the server has sent: with 20 posts loaded, it asks for 10 from 20.
        fragment.postLoader.submitReply(10, fragment.loadedCount,fragment.category.getCategoryId());
    }
}
