/*
 * Starts the video player for the tapped entry in a row's video strip.
 */
package com.norrolor.personal.wall.views;

import android.view.View;

import com.norrolor.videoplayer.PlayVideoActivity;

import it.sephiroth.android.library.widget.AdapterView;

class VideoClickListener implements AdapterView.OnItemClickListener {

    final PostItemView postItemView;


    VideoClickListener(PostItemView postItemView) {
        this.postItemView = postItemView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item is read from the row's videoAdapter at tap time, so it is whatever
        // setPlayerContain loaded last.
        PlayVideoActivity.start(postItemView.getContext(), postItemView.videoAdapter.getItem(i));
    }
}
