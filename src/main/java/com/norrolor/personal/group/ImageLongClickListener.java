/*
 * Long-press handler for CreatePostFragment's image strip: it gives haptic feedback and asks
 * whether to remove the pressed image, handing its position to RemoveImageListener.
 */
package com.norrolor.personal.group;

import android.support.v7.app.AlertDialog;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.norrolor.personal.AppResources;

import it.sephiroth.android.library.widget.AdapterView;

class ImageLongClickListener implements AdapterView.OnItemLongClickListener {

    final CreatePostFragment fragment;

    ImageLongClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        AlertDialog d = new AlertDialog.Builder(fragment.getActivity())
                .setMessage(fragment.getString(AppResources.StringIds.remove) + "?")
                .setPositiveButton(fragment.getString(AppResources.StringIds.remove), new RemoveImageListener(this, position))
                .setNegativeButton(fragment.getString(AppResources.StringIds.cancel), null).create();
        d.show();
        return false;
    }
}
