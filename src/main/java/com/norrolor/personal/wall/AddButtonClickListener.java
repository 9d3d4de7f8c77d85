/*
 * Opens the create-post fragment's photo source dialog, but only when the click comes from that
 * fragment's add button.
 */
package com.norrolor.personal.wall;

import android.view.View;

class AddButtonClickListener implements View.OnClickListener {
    final CreatePostFragment fragment;

    AddButtonClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.addButton == v) {
            fragment.showPhotoSourceDialog();
        }
    }
}
