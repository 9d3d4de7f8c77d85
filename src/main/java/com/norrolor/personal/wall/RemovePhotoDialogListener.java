/*
 * Removes the photo at the long-pressed position once the user confirms, then hides the strip if
 * no photos are left. The position is captured when the dialog opens.
 */
package com.norrolor.personal.wall;

import android.content.DialogInterface;

class RemovePhotoDialogListener implements DialogInterface.OnClickListener {
    final PhotoLongClickListener parent;
    final int position;

    RemovePhotoDialogListener(PhotoLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.fragment.adapter.remove(parent.fragment.adapter.getItem(position));
        if (parent.fragment.adapter.isEmpty()) {
            parent.fragment.adapter.clear();
        }
        parent.fragment.updatePhotoListVisibility();
    }
}
