package com.norrolor.personal.postdetail;

import com.norrolor.personal.widget.EndlessListView;

class LoadMoreListener implements EndlessListView.LoadMoreListener {
    final PostDetailFragment fragment;
    LoadMoreListener(PostDetailFragment fragment){
        this.fragment=fragment;
    }
        @Override
        public void onLoadMore() {
            // Next offset is the number of top-level comments shown (the server pages those; their
            // replies are listed under them). With 30 loaded, it asks for 15 starting at 30.
            int skip = 0;
            for (int i = 0; i < fragment.commentAdapter.getCount(); i++) {
                if (!fragment.commentAdapter.getItem(i).IsSubComment) skip++;
            }
            fragment.commentLoader.loadPageRange(fragment.post.PostId, 15, skip);
        }
    }
