/*
 * Drives the multi-select action mode of the gallery grid, and the selection is handed back only
 * when the mode ends.
 */
package com.norrolor.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

class GalleryActionModeCallback implements ActionMode.Callback {
    final GalleryFragment fragment;

    GalleryActionModeCallback(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {

        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Ending the mode with at least one selection returns the chosen URIs under "extras", the
        // key CreateForumFragment reads for request 100, and closes the gallery. With nothing
        // selected, the gallery stays open.
        if (fragment.galleryAdapter.getSelectedCount() > 0) {
            Intent data = new Intent();
            data.putStringArrayListExtra("extras", fragment.galleryAdapter.getSelectedUris());
            fragment.getActivity().setResult(Activity.RESULT_OK, data);
            fragment.getActivity().finish();
        }

    }
}
