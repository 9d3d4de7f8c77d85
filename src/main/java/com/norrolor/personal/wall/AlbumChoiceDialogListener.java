/*
 * Handles a pick in the photo source dialog. That dialog lists a single photo album item, so index
 * 0 starts the gallery picker.
 */
package com.norrolor.personal.wall;

import android.content.DialogInterface;

class AlbumChoiceDialogListener implements DialogInterface.OnClickListener {
    final CreatePostFragment fragment;

    AlbumChoiceDialogListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            fragment.openGallery();
        }
    }
}
