/*
 * Removes the long-pressed item from the media strip after the user confirms. It then refreshes
 * the strip, which hides it when nothing is left.
 */
package com.norrolor.personal;

import android.content.DialogInterface;

class RemoveConfirmListener implements DialogInterface.OnClickListener {
    final RemoveItemListener owner;
    final int position;

    RemoveConfirmListener(RemoveItemListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.photoAdapter.remove(owner.fragment.photoAdapter.getItem(this.position));
        if (owner.fragment.photoAdapter.isEmpty())
            owner.fragment.photoAdapter.clear();
        owner.fragment.updatePhotoListVisibility();
    }
}
