package com.norrolor.personal.photoalbum;

import com.norrolor.personal.photoalbum.adapter.PostAdapter;

class GridLoadMoreListener implements   PostAdapter.LoadMoreListener{

    final PhotoGridFragment fragment;

    GridLoadMoreListener(PhotoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The offset is the shown count: with 20 posts shown, it asks for 10 from 20.
        fragment.postLoader.submitReply(10, fragment.adapter.getCount(),fragment.category.getCategoryId());
    }
}
