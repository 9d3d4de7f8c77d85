/*
 * Turns the photo header's next and previous taps into event-bus posts. Next posts a new
 * Markers.Flag and previous posts a new Markers.Marker, so any page change is left to whichever
 * subscriber handles those types.
 */
package com.norrolor.personal.photoalbum;

import com.norrolor.personal.photoalbum.model.Markers;
import com.norrolor.personal.photoalbum.view.PhotoDetailHeader;
import com.norrolor.personal.util.EventBusUtil;

class AlbumEventListener implements PhotoDetailHeader.PhotoNavigationListener {
    final PostDetailFragment fragment;

    AlbumEventListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNextClick() {
        EventBusUtil.post(new Markers.Flag());
    }

    @Override
    public void onPreviousClick() {
        EventBusUtil.post(new Markers.Marker());
    }
}
