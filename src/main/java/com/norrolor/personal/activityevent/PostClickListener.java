/*
 * Opens PostDetailActivity for a tapped post, passing the post through the shared app cache under
 * the key "post" as its string form rather than as an intent extra.
 */
package com.norrolor.personal.activityevent;

import android.content.Intent;

import com.norrolor.android.AppContext;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.activityevent.adapter.PostAdapter;
import com.norrolor.personal.postdetail.PostDetailActivity;

/**
 * On Post Click listener
 */
class PostClickListener implements PostAdapter.ItemClickListener {

    final ActivityEventFragment fragment;

    PostClickListener(ActivityEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Post post) {
        // ActivityEventFragment.onResume reads this entry back and removes it.
        AppContext.getInstance().getCache().put("post", post.toString());
        Intent intent = new Intent(fragment.getActivity(), PostDetailActivity.class);
        fragment.startActivity(intent);
    }
}
