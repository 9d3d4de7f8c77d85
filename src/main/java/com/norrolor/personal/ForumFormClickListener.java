/*
 * One click handler serves the form's photo button and submit button, telling them apart by view
 * identity.
 */
package com.norrolor.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class ForumFormClickListener implements View.OnClickListener {
    final CreateForumFragment fragment;

    ForumFormClickListener(CreateForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.photoButton) {
            fragment.showMediaPicker();
        } else if (v == fragment.submitButton) {
            // A title of only spaces counts as blank because of the trim; the description is not
            // checked and may be empty.
            if (!TextUtils.isEmpty(fragment.titleEdit.getText().toString().trim())) {
                fragment.submitForum();
            } else {
                Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.title_cannot_be_blank), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
