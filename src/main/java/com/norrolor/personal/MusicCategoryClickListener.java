/*
 * Handles a tap in the horizontal category strip. It stores the index in the static
 * MusicFragment.selectedCategory, which showCategories restores on the next load, and shows that
 * category's sub-posts.
 */
package com.norrolor.personal;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class MusicCategoryClickListener implements AdapterView.OnItemClickListener {
    final MusicFragment fragment;
    MusicCategoryClickListener(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MusicFragment.selectedCategory = position;
        // The position indexes categories directly, so the strip's adapter must be built from that
        // same list, as showCategories does.
        fragment.showSubPosts(fragment.categories.get(position).SubPostList);
    }
}
