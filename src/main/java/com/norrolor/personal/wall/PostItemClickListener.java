/*
 * Opens the post detail screen for a tapped row, looking up the post in the fragment's adapter by
 * the clicked position.
 */
package com.norrolor.personal.wall;

import android.view.View;
import android.widget.AdapterView;

import com.norrolor.melritix.basemodule.model.Post;

class PostItemClickListener implements AdapterView.OnItemClickListener {
    final PostListFragment fragment;

    PostItemClickListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                            final long id) {
        fragment.openPostDetail(fragment.postAdapter.getItem(position));
    }
}
