/*
 * Toggles the selection of the tapped grid item and keeps a contextual action mode open while
 * anything is selected.
 */
package com.norrolor.personal;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final GalleryFragment fragment;
    private ActionMode actionMode = null;

    GalleryItemClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first tap starts the mode, and the reference is kept so later taps update the same
        // one.
        if (actionMode == null)
            actionMode = ((AppCompatActivity) fragment.getActivity()).startSupportActionMode(fragment.actionModeCallback);

        fragment.galleryAdapter.toggleSelection(view, position);
        int count = fragment.galleryAdapter.getSelectedCount();
        // Removing the last selection finishes and forgets the mode, so the next tap starts a new
        // one; with a count of zero, nothing is returned.
        if (count <= 0) {
            actionMode.finish();
            actionMode = null;
        } else {
            actionMode.setTitle(count + " selected");
        }
    }
}
