/*
 * Handles the Reply button of the dialog from ForumCommentFragment.showReplyDialog. It sends the
 * typed text as a reply to parentId, or shows a blank-message toast when only whitespace was
 * entered.
 */
package com.norrolor.personal.forum;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.norrolor.personal.AppResources;

class ReplyDialogListener2 implements DialogInterface.OnClickListener {
    final EditText replyInput;
    final ForumCommentFragment fragment;
    /**
     * Id of the comment the reply attaches to, passed on to replyToComment.
     */
    final String parentId;

    ReplyDialogListener2(final ForumCommentFragment forumCommentFragment, final EditText replyInput, final String parentId) {
        this.fragment = forumCommentFragment;
        this.replyInput = replyInput;
        this.parentId = parentId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The blank check uses trimmed text, but the untrimmed text is what gets sent, so
        // surrounding spaces are kept.
        if (!TextUtils.isEmpty(replyInput.getText().toString().trim())) {
            fragment.replyToComment(parentId, replyInput.getText().toString());
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(AppResources.StringIds.message_blank), Toast.LENGTH_SHORT).show();
        }
    }
}
