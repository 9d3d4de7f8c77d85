/*
 * Handles attachment taps from both lists: audio plays through the fragment's AudioPlayer, and a
 * photo opens full screen in ViewPagerActivity.
 */
package com.norrolor.personal.chatroom;

import android.support.v4.app.ActivityOptionsCompat;

import com.norrolor.melritix.basemodule.model.Photo;
import com.norrolor.personal.ViewPagerActivity;
import com.norrolor.personal.chatroom.listener.AttachmentListener;

import java.util.ArrayList;

class PhotoClickListener implements AttachmentListener {
    final ChatroomFragment fragment;

    PhotoClickListener(ChatroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAudioClick(String url, String messageId) {
        // Previous playing marks are cleared in both lists before the new id is marked, so this
        // path leaves at most one message shown as playing.
        fragment.audioPlayer.play(fragment.getActivity(), url, fragment.refreshListener);
        fragment.messageAdapter.clearPlayingMessage();
        fragment.featuredAdapter.stopVoicePlaying();
        fragment.messageAdapter.setPlayingMessage(messageId);
        fragment.featuredAdapter.startVoicePlaying(messageId);
    }

    @Override
    public void onPhotoClick(String photoUrl, String messageId) {
        // The viewer scales up from the whole message list's bounds, not from the tapped photo.
        ActivityOptionsCompat activityOptionsCompact = ActivityOptionsCompat
                .makeScaleUpAnimation(fragment.messageRecyclerView, 0, 0, fragment.messageRecyclerView.getWidth(), fragment.messageRecyclerView.getHeight());
        ArrayList<Photo> photos = new ArrayList<>();
        // A one-photo list whose image, thumbnail and link all use the tapped URL, opened at index
        // 0.
        Photo photo = new Photo();
        photo.ImageUrl = photoUrl;
        photo.ThumbnailUrl = photoUrl;
        photo.Url = photoUrl;
        photos.add(photo);
        ViewPagerActivity.start(fragment.getActivity(), photos, 0, activityOptionsCompact.toBundle(), "");
    }
}
