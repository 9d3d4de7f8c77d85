package com.norrolor.personal.polling.adapter;

import com.norrolor.personal.Marker;

class PostAdapterCallback implements Marker {
    final PostAdapter adapter;
    PostAdapterCallback(PostAdapter adapter) {
        this.adapter= adapter;
    }
}
