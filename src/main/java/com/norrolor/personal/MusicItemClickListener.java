/*
 * Plays the tapped track. The first file of the post at that adapter position goes to
 * MusicBackgroundService with the position, and then the fragment's musicPosts list is handed to
 * the service.
 */
package com.norrolor.personal;

import android.view.View;
import android.widget.AdapterView;

import com.norrolor.personal.controller.MusicBackgroundService;

class MusicItemClickListener implements AdapterView.OnItemClickListener {
    final MusicFragment fragment;
    MusicItemClickListener(MusicFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // FileList.get(0) throws if the post has no files.
        MusicBackgroundService.playTrack(fragment.getActivity(), fragment.musicAdapter.getItem(position).FileList.get(0),position);
        MusicBackgroundService.setPosts(fragment.musicPosts);
    }
}
