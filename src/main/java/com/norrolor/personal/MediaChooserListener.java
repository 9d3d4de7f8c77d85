/*
 * Acts on the media-type dialog, where item 0 is photos and item 1 is video.
 */
package com.norrolor.personal;

import android.content.DialogInterface;

class MediaChooserListener implements DialogInterface.OnClickListener {
    final CreateForumFragment fragment;

    MediaChooserListener(CreateForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // Photos are not added next to videos already in the strip; the user is first asked to
            // delete them.
            if (fragment.isVideoSelected && !fragment.photoAdapter.isEmpty()) {
                fragment.showDeleteMediaDialog(false);
            } else {
                fragment.openPhotoAlbum();
            }
        } else if (which == 1) {
            // Likewise, existing photos must be deleted before a video is picked.
            if (!fragment.photoAdapter.isEmpty() && !fragment.isVideoSelected) {
                fragment.showDeleteMediaDialog(true);
            } else {
                fragment.openVideoAlbum();
            }
        }
    }
}
