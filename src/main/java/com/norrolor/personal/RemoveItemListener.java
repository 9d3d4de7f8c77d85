/*
 * Opens a confirmation dialog when an item in the media strip is long-pressed and passes its
 * position to RemoveConfirmListener; cancelling leaves the strip unchanged.
 */
package com.norrolor.personal;

import android.support.v7.app.AlertDialog;
import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class RemoveItemListener implements AdapterView.OnItemLongClickListener {
    final CreateForumFragment fragment;

    RemoveItemListener(CreateForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new AlertDialog.Builder(fragment.getActivity()).setMessage(fragment.getString(R.string.remove) + "?")
                .setPositiveButton(fragment.getString(R.string.remove), new RemoveConfirmListener(this, position))
                .setNegativeButton(fragment.getString(R.string.cancel), null).create().show();
        // Returning false leaves the long press unconsumed, so other handling of the press may
        // still run.
        return false;
    }
}
