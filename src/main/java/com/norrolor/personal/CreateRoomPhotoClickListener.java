/*
 * Opens the fragment's photo picker dialog when the create-room dialog's photo button is tapped,
 * using the picker attached in onCreateView.
 */
package com.norrolor.personal;

import android.view.View;

class CreateRoomPhotoClickListener implements View.OnClickListener {
    final ChatroomListFragment owner;

    CreateRoomPhotoClickListener(ChatroomListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.photoPicker.showPickerDialog();
    }
}
