package com.norrolor.personal.postdetail;

import com.norrolor.personal.widget.EndlessListView;

class LoadMoreListener implements EndlessListView.LoadMoreListener {
    final PostDetailFragment fragment;
    LoadMoreListener(PostDetailFragment fragment){
        this.fragment=fragment;
    }
        @Override
        public void onLoadMore() {
            // Next offset is the number of comments shown. With 30 loaded, it asks for 15 starting
            // at 30.
            fragment.commentLoader.loadPageRange(fragment.post.PostId, 15, fragment.commentAdapter.getCount());
        }
    }
