package com.norrolor.personal.chatroom;

import android.view.View;

import com.norrolor.android.ImagePicker;

/**
 * The keypad's upload button: opens the image picker; the picked photo comes back through the
 * fragment's onActivityResult and onPhotoSelected, which send it.
 */
class UploadClickListener implements View.OnClickListener {
    final ChatroomFragment fragment;

    UploadClickListener(ChatroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ImagePicker.attachFragment(fragment).showPickerDialog();
    }
}
