/*
 * Remove button of the image-removal dialog: it takes the image at the saved position out of
 * CreatePostFragment's adapter, then hides the strip when nothing is left.
 */
package com.norrolor.personal.group;

import android.content.DialogInterface;

class RemoveImageListener implements DialogInterface.OnClickListener {

    final ImageLongClickListener outerListener;
    final int position;

    RemoveImageListener(ImageLongClickListener outerListener, int position) {
        this.outerListener = outerListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Looks up the URI at the saved position and removes that value from the adapter.
        this.outerListener.fragment.imageAdapter.remove(this.outerListener.fragment.imageAdapter.getItem(position));
        if (this.outerListener.fragment.imageAdapter.isEmpty()) {
            this.outerListener.fragment.imageAdapter.clear();
        }
        this.outerListener.fragment.updateImageListVisibility();
    }
}
