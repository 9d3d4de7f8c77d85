/*
 * Maps a clicked list row to the adapter item at that position and opens that post's detail screen
 * through the fragment.
 */
package com.norrolor.personal.video;

import android.view.View;
import android.widget.AdapterView;

class ItemClickHandler implements AdapterView.OnItemClickListener {
    final VideoListFragment fragment;
    ItemClickHandler(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int item, long id) {
        fragment.openPostDetail(fragment.adapter.getItem(item));
    }
}
