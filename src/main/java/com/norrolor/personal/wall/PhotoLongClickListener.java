package com.norrolor.personal.wall;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.norrolor.personal.R;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * On a long press of a photo in the strip, vibrates and asks for confirmation. The Remove button
 * hands the pressed position to RemovePhotoDialogListener; Cancel only closes the dialog.
 */
class PhotoLongClickListener implements AdapterView.OnItemLongClickListener {
    final CreatePostFragment fragment;

    PhotoLongClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        view.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(fragment.getString(R.string.remove) + "?")
                .setPositiveButton(
                        fragment.getString(R.string.remove),
                        new RemovePhotoDialogListener(this, position))
                .setNegativeButton(fragment.getString(R.string.cancel), null).create().show();
        // Returns false, which reports the long press as not consumed.
        return false;
    }
}
