/*
 * Runs when the user confirms replacing the existing media. It empties the strip and resets it to
 * photo mode, then opens the album that was asked for.
 */
package com.norrolor.personal;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final CreateForumFragment fragment;
    final boolean isVideoAlbum;

    DeleteConfirmListener(CreateForumFragment fragment, boolean isVideoAlbum) {
        this.fragment = fragment;
        this.isVideoAlbum = isVideoAlbum;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clearing first keeps the newly picked media from mixing with the old kind.
        fragment.photoAdapter.clear();
        fragment.isVideoSelected = false;

        if (isVideoAlbum) {
            fragment.openVideoAlbum();
        } else {
            fragment.openPhotoAlbum();
        }

    }
}
