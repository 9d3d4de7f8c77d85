/*
 * Click listener for CreatePostFragment that opens the image picker, but only when the clicked
 * view is the fragment's addButton.
 */
package com.norrolor.personal.group;

import android.view.View;

class AddImageClickListener implements View.OnClickListener {

    final CreatePostFragment fragment;

    AddImageClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.addButton == view) {
            this.fragment.pickImage();
        }
    }
}
