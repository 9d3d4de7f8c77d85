/*
 * Dialog button listener that finishes CreatePostFragment's host activity; CreatePostFragment uses
 * it on its post-created dialog.
 */
package com.norrolor.personal.group;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

    final CreatePostFragment fragment;

    FinishOnClickListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.getActivity().finish();
    }
}
