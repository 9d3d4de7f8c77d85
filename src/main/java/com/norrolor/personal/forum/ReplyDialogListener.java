/*
 * Dialog button handler that posts the typed text as a sub-comment on the fragment's current
 * forum.
 */
package com.norrolor.personal.forum;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.AppUtils;

class ReplyDialogListener implements DialogInterface.OnClickListener {

    final ForumDetailFragment fragment;
    final EditText input;
    final String subject;

    ReplyDialogListener(ForumDetailFragment fragment, EditText input, String subject) {
        this.fragment = fragment;
        this.input = input;
        this.subject = subject;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Blankness is judged on trimmed text but the untrimmed text is sent: "  hi " is posted as
        // is, while "   " only shows a toast.
        if (!TextUtils.isEmpty(input.getText().toString().trim())) {
            fragment.postLoader.addSubComment(fragment.forum.getForumId(), subject, input.getText().toString());
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(AppResources.StringIds.message_blank), Toast.LENGTH_SHORT).show();
        }
        // Runs on both paths; it hides the keyboard for the fragment's comment box, not for this
        // dialog's input.
        AppUtils.hideKeyboard(fragment.getActivity(), fragment.commentBox);
    }

}
