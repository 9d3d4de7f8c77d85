/*
 * Starts playback of the tapped item in the forum header's video strip.
 */
package com.norrolor.personal.forum.view;

import android.view.View;

import com.norrolor.videoplayer.PlayVideoActivity;

import it.sephiroth.android.library.widget.AdapterView;

class HeaderVideoClickListener implements AdapterView.OnItemClickListener {
    final ForumHeaderView headerView;

    HeaderVideoClickListener(final ForumHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position is read from the header's videoAdapter, so the strip must be showing that
        // adapter when it is tapped.
        PlayVideoActivity.start(headerView.getContext(), headerView.videoAdapter.getItem(position));
    }
    
};
