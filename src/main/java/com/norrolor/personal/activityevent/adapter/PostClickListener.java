/*
 * Holds a row position fixed at bind time. On click it passes that position, and whatever post the
 * adapter's list now holds there, to the adapter's item listener, but only if one is set.
 */
package com.norrolor.personal.activityevent.adapter;

import android.view.View;

class PostClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;

    PostClickListener(PostAdapter postAdapter, int position) {
        this.adapter = postAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position, adapter.posts.get(position));
        }
    }
}
