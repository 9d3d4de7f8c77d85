package com.norrolor.personal.polling.adapter;

import com.norrolor.personal.PollCardCallback;

class PostAdapterCallback implements PollCardCallback {
    final PostAdapter adapter;
    PostAdapterCallback(PostAdapter adapter) {
        this.adapter= adapter;
    }
}
